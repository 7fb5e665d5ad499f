package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.NavOptionsBuilder

// Removes the export/import screen itself from the back stack as well.
internal object NavigateToImportExportFromDialog : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
    // Used by ToggleDialogOrPaywall when not subscribed; Back from the paywall then skips this
    // screen.
    navOptionsBuilder.popUpTo("habit_data_import_export_screen", PopUpToInclusiveFromSubscribedDialog)
  }
}
