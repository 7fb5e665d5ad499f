package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExportImportScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so a single shared instance serves all callers. The holder creates
   * it on first use.
   */
  public static ExportImportScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the key provider ever returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(ExportImportScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExportImportScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportImportScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
