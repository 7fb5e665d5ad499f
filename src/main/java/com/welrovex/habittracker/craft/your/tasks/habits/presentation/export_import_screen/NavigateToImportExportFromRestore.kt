package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.NavOptionsBuilder

// Removes the export/import screen itself from the back stack as well.
internal object NavigateToImportExportFromRestore : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    // On RestoreOrPaywall's unsubscribed path, the paywall replaces this screen instead of
    // stacking on it.
    navOptionsBuilder.popUpTo("habit_data_import_export_screen", PopUpToInclusiveFromRestore)
  }
}
