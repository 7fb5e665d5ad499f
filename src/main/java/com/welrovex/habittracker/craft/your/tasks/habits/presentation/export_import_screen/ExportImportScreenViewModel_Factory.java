/*
 * Supplies ExportImportScreenViewModel objects, which take no dependencies, through one shared
 * factory.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen;

import dagger.internal.Factory;

public final class ExportImportScreenViewModel_Factory implements Factory<ExportImportScreenViewModel> {
  @Override
  public ExportImportScreenViewModel get() {
    return newInstance();
  }

  public static ExportImportScreenViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExportImportScreenViewModel newInstance() {
    return new ExportImportScreenViewModel();
  }

  /**
   * The JVM initializes this holder once, on first access, so every create call returns the same
   * factory object.
   */
  private static final class InstanceHolder {
    private static final ExportImportScreenViewModel_Factory INSTANCE = new ExportImportScreenViewModel_Factory();
  }
}
