package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArchievedHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArchievedHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder creates
    // it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the key provider ever returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(ArchievedHabitScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ArchievedHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArchievedHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
