/*
 * Builds SettingsScreenViewModel instances for Dagger. The factory stores a Provider of
 * DataStoreManager, and each get() resolves it and hands the result to newInstance, which runs the
 * view model's constructor.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsScreenViewModel_Factory implements Factory<SettingsScreenViewModel> {
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  public SettingsScreenViewModel_Factory(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SettingsScreenViewModel get() {
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static SettingsScreenViewModel_Factory create(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    return new SettingsScreenViewModel_Factory(userPreferencesRepositoryProvider);
  }

  /**
   * newInstance does not use a provider, so a caller that already holds a DataStoreManager can
   * build the view model with it directly.
   */
  public static SettingsScreenViewModel newInstance(DataStoreManager userPreferencesRepository) {
    return new SettingsScreenViewModel(userPreferencesRepository);
  }
}
