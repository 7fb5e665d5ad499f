/*
 * Wraps a no-argument callback as a Function0 object whose invoke just forwards to it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

private class ReminderDialogToggleAction(
    private val `value$onAddReminderDialogToggle`: () -> Unit
) : Function0<Unit> {
    override fun invoke() = `value$onAddReminderDialogToggle`()
}
