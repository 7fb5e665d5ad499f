/*
 * Handles a save click by setting showAlertDialog to false before calling onSaveScreenClick, so
 * the dialog is already hidden when saving runs.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.runtime.MutableState

private class SaveScreenClickAction(
    private val onSaveScreenClick: () -> Unit,
    private val showAlertDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showAlertDialog.value = false
        onSaveScreenClick()
    }
}
