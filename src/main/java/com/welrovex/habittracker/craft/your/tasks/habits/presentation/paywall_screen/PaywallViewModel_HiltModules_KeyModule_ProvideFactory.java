package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaywallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns one shared instance; the factory holds no state, so one serves all callers.
   */
  public static PaywallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(PaywallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PaywallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
