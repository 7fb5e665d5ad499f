package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

/** Route callback that does nothing. */
private object NoOpRouteAction : Function0<Unit> {
    /**
     * Placeholder route callback that ignores every call.
     */
    override fun invoke() { /* no-op */ }
}
