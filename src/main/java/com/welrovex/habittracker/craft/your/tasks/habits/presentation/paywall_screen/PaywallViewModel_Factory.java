/*
 * Builds PaywallViewModel instances for Dagger. The factory holds a Provider of DataStoreManager,
 * and each get() pulls a DataStoreManager from it and passes it to newInstance, which calls the
 * view model's constructor.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallViewModel_Factory implements Factory<PaywallViewModel> {
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  public PaywallViewModel_Factory(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PaywallViewModel get() {
    // The provider is asked on every call, not when the factory is built, so each get() returns a
    // separate view model.
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static PaywallViewModel_Factory create(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    return new PaywallViewModel_Factory(userPreferencesRepositoryProvider);
  }

  public static PaywallViewModel newInstance(DataStoreManager userPreferencesRepository) {
    return new PaywallViewModel(userPreferencesRepository);
  }
}
