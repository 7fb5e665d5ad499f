/*
 * Wraps onCreateReminderOkClick as a function object that forwards each call to it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

private class ReminderOkClickAction(
    private val onCreateReminderOkClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCreateReminderOkClick()
    }
}
