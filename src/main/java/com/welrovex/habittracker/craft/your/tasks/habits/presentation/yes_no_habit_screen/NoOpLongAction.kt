package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

/** Callback taking a long value that does nothing. */
private object NoOpLongAction : Function1<Long, Unit> {
    /**
     * Ignores the long value passed in and returns at once.
     */
    override fun invoke(value: Long) { /* no-op */ }
}
