package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckListHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so one shared instance serves all callers. The holder creates it
   * on first use.
   */
  public static CheckListHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the key provider ever returns null, so a null never reaches
    // the key set.
    return Preconditions.checkNotNullFromProvides(CheckListHabitScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CheckListHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckListHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
