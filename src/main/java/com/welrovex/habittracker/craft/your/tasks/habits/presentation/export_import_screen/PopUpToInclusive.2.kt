package com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen

import androidx.navigation.PopUpToBuilder

/**
 * With inclusive set, popUpTo also removes the target destination, not just the entries above it.
 */
private object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
