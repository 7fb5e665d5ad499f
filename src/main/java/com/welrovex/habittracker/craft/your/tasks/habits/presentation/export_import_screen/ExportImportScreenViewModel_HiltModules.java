package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExportImportScreenViewModel_HiltModules {
  private ExportImportScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the KeyModule string and the view model's fully qualified name.
     * Renaming or moving the class requires changing both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenViewModel")
    public abstract ViewModel binds(ExportImportScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenViewModel";
    }
  }
}
