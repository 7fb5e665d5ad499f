package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaywallViewModel_HiltModules {
  private PaywallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string in KeyModule; the view model is looked up by
     * its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.PaywallViewModel")
    public abstract ViewModel binds(PaywallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of view model keys; renaming or moving the class means
     * updating both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.PaywallViewModel";
    }
  }
}
