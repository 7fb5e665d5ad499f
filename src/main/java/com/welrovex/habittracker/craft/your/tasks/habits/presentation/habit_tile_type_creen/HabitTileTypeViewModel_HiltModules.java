package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HabitTileTypeViewModel_HiltModules {
  private HabitTileTypeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string and the @StringKey in BindsModule must both equal the view model's fully
      // qualified class name. Moving or renaming the class without updating both breaks its
      // lookup.
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen.HabitTileTypeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen.HabitTileTypeViewModel")
    public abstract ViewModel binds(HabitTileTypeViewModel viewModel);
  }
}
