/*
 * Opens the paywall route and pops the back stack up to and including the export/import screen.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.NavController

internal class NavigateToPaywall(private val navController: NavController) : Function0<Unit> {
  override fun invoke() {
    navController.navigate(
      route =
        "paywall_screen",
      builder =
        NavigateToImportExportScreen
    )
  }
}
