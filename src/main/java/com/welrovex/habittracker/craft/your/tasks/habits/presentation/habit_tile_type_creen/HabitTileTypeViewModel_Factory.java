/*
 * Supplies HabitTileTypeViewModel objects for injection by resolving its single DataStoreManager
 * provider on each get call and passing the result to newInstance, which builds a new view model
 * every time.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen;

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HabitTileTypeViewModel_Factory implements Factory<HabitTileTypeViewModel> {
  private final Provider<DataStoreManager> userPreferencesRepositoryProvider;

  public HabitTileTypeViewModel_Factory(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public HabitTileTypeViewModel get() {
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static HabitTileTypeViewModel_Factory create(
      Provider<DataStoreManager> userPreferencesRepositoryProvider) {
    return new HabitTileTypeViewModel_Factory(userPreferencesRepositoryProvider);
  }

  /**
   * Lets callers construct the view model with a DataStoreManager they already hold, without going
   * through a provider.
   */
  public static HabitTileTypeViewModel newInstance(DataStoreManager userPreferencesRepository) {
    return new HabitTileTypeViewModel(userPreferencesRepository);
  }
}
