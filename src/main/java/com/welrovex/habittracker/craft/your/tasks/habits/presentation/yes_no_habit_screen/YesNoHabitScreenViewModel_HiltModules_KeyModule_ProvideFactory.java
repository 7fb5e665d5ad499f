package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YesNoHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the single lazily created instance; the factory holds no state, so one serves
   * all callers.
   */
  public static YesNoHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(YesNoHabitScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final YesNoHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YesNoHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
