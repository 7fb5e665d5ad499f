/*
 * Click handler passing the typed text to the save callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.runtime.MutableState

class CheckListSaveClick(
    private val onCheckListItemSave: (String) -> Unit,
    private val textState : MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onCheckListItemSave(
            textState.value
        )
        // Cleared after the callback, so it still receives the text.
        textState.value = ""
    }

}
