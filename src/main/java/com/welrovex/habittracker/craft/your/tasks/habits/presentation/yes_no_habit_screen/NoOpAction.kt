package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

/** Action that does nothing. */
private object NoOpAction : Function0<Unit> {
    /**
     * Returns at once and never touches any state.
     */
    override fun invoke() { /* no-op */ }
}
