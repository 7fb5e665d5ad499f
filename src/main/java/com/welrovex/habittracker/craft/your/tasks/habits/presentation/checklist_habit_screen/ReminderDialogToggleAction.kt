/*
 * Wraps onAddReminderDialogToggle as a function object; each invoke calls it once.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

private class ReminderDialogToggleAction(
    private val onAddReminderDialogToggle: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAddReminderDialogToggle()
    }
}
