/*
 * Makes the restore path's popUpTo inclusive, so the export/import screen leaves the back stack
 * too.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveFromRestore : Function1<PopUpToBuilder, Unit> {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
  }
}
