package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so a single shared instance serves every create() call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AllHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AllHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(AllHabitScreenViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is created lazily and thread-safely, when create() first loads this holder.
  private static final class InstanceHolder {
    private static final AllHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AllHabitScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
