package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckListHabitScreenViewModel_HiltModules {
  private CheckListHabitScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string in KeyModule and the view model's fully qualified name. A
     * rename or package move must update both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen.CheckListHabitScreenViewModel")
    public abstract ViewModel binds(CheckListHabitScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen.CheckListHabitScreenViewModel";
    }
  }
}
