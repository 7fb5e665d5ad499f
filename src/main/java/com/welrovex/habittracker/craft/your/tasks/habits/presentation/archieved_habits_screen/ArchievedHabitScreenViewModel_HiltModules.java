package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArchievedHabitScreenViewModel_HiltModules {
  private ArchievedHabitScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule and the view model's fully
     * qualified class name. Renaming or moving the class means updating both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen.ArchievedHabitScreenViewModel")
    public abstract ViewModel binds(ArchievedHabitScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen.ArchievedHabitScreenViewModel";
    }
  }
}
