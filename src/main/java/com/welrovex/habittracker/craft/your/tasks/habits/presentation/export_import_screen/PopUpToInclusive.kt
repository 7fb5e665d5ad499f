/*
 * Makes a popUpTo call inclusive, so the target destination itself is popped too.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
  }
}
