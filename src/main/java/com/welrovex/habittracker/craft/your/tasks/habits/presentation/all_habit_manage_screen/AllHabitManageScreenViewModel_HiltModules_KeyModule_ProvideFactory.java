package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so every create() call returns one shared instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AllHabitManageScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllHabitManageScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, so callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(AllHabitManageScreenViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: INSTANCE is built only when create() first touches this class, and JVM class
  // initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final AllHabitManageScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllHabitManageScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
