/*
 * Runs the restore callback when subscribed; otherwise opens the paywall with the export/import
 * screen popped off the back stack.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.NavController

internal class RestoreOrPaywall(
  private val isSubscribed: Boolean,
  private val restore: () -> Unit,
  private val navController: NavController,
) : Function0<Unit> {
  override fun invoke() {
    if (isSubscribed) {
      restore()
    } else {
      navController.navigate(
        route =
          "paywall_screen",
        builder =
          NavigateToImportExportFromRestore
      )
    }
  }
}
