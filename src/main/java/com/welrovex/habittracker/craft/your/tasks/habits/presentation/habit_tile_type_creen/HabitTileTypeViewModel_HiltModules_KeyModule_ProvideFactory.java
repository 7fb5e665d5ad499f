package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HabitTileTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HabitTileTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if the module's provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(HabitTileTypeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays creating the single stateless instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final HabitTileTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HabitTileTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
