package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HabitAnalyticsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HabitAnalyticsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws at once if the module's provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(HabitAnalyticsScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays creating the single stateless instance until create() first touches it, so
   * every caller shares that one instance.
   */
  private static final class InstanceHolder {
    private static final HabitAnalyticsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HabitAnalyticsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
