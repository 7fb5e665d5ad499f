package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * An implementation detail for part of the {@link ViewModel} injection mechanism by Dagger
 * Hilt. DO NOT use these types explicitly in your code!
 */
public final class AllHabitScreenViewModel_HiltModules {
  private AllHabitScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule.provide() character for character, including the
     * all_habit_sscreen package segment.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenViewModel")
    public abstract ViewModel binds(AllHabitScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this view model's fully qualified name to the key set. A package or class rename must
     * update both string literals.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenViewModel";
    }
  }
}
