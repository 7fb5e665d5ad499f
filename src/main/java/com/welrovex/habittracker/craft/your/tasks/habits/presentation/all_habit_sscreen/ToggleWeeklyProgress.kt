/*
 * Flips a yes/no habit's progress like the daily toggle, but the date comes from a
 * MarkYesNoHabitProgressWeeklyTile event.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

suspend fun toggleWeeklyProgress(
    status: Boolean?,
    model: AllHabitScreenViewModel,
    events: AllHabitScreenEvents
) {
    // A null status skips the call. Other event types fail the cast.
    status?.let {
        model.yesNoHabitUseCases.toggleDailyHProgressOfYesNoHabitUseCase(
            (events as AllHabitScreenEvents.MarkYesNoHabitProgressWeeklyTile).date,
            !status,
            events.habit.habitId!!
        )
    }
}
