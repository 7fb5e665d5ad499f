package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.NavOptionsBuilder

// Removes the export/import screen itself from the back stack as well.
internal object NavigateToImportExportScreen : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    // Runs before the paywall is pushed, so Back from the paywall skips this screen.
    navOptionsBuilder.popUpTo("habit_data_import_export_screen", PopUpToInclusive)
  }
}
