package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen;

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
public final class AllHabitManageScreenViewModel_HiltModules {
  private AllHabitManageScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule.provide() exactly. If the two
     * differ, the view model cannot be found by its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen.AllHabitManageScreenViewModel")
    public abstract ViewModel binds(AllHabitManageScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this view model's fully qualified class name to a set of keys. Renaming or moving the
     * class means updating both literals.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen.AllHabitManageScreenViewModel";
    }
  }
}
