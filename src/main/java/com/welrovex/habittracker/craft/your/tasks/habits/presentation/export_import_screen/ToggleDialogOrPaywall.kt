/*
 * When subscribed, flips a Compose dialog-visibility state; otherwise opens the paywall, popping
 * the export/import screen off the back stack.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ToggleDialogOrPaywall(
  private val isSubscribed: Boolean,
  private val navController: NavController,
  private val isDialogShownState: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    if (isSubscribed) {
      // Writing this MutableState recomposes its readers, so successive calls alternate show and
      // hide.
      isDialogShownState.value = !isDialogShownState.value
    } else {
      navController.navigate(
        route =
          "paywall_screen",
        builder =
          NavigateToImportExportFromDialog
      )
    }
  }
}
