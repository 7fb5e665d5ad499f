/*
 * Sets inclusive on the popUpTo used when the dialog toggle sends unsubscribed users to the
 * paywall.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveFromSubscribedDialog : Function1<PopUpToBuilder, Unit> {
  override fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
  }
}
