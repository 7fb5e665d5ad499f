package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsScreenViewModel_HiltModules {
  private SettingsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string in KeyModule exactly; the view model is looked up by its
     * fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen.SettingsScreenViewModel")
    public abstract ViewModel binds(SettingsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of view model keys; a rename or package move must update
     * both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen.SettingsScreenViewModel";
    }
  }
}
