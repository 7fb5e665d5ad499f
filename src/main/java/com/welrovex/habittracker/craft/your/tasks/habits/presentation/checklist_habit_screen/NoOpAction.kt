/*
 * A function value with no effect, for callbacks that must do nothing.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
