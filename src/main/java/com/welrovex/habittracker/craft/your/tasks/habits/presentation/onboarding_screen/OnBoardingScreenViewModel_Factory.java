/*
 * Supplies OnBoardingScreenViewModel objects for injection by resolving its single
 * DataStoreManager provider on each get call and passing the result to newInstance, which builds a
 * new view model every time.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingScreenViewModel_Factory implements Factory<OnBoardingScreenViewModel> {
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  public OnBoardingScreenViewModel_Factory(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public OnBoardingScreenViewModel get() {
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  /**
   * Only wraps the provider, and the DataStoreManager is not fetched until get is called.
   */
  public static OnBoardingScreenViewModel_Factory create(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    return new OnBoardingScreenViewModel_Factory(userPreferencesRepositoryProvider);
  }

  /**
   * Lets callers construct the view model directly from a DataStoreManager they already hold.
   */
  public static OnBoardingScreenViewModel newInstance(DataStoreManager userPreferencesRepository) {
    return new OnBoardingScreenViewModel(userPreferencesRepository);
  }
}
