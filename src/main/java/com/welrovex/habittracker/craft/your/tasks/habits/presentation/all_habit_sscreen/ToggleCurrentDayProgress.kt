/*
 * Flips a yes/no habit's progress for the date currently selected in the screen state by passing
 * the negated status to the use case.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

suspend fun toggleCurrentDayProgress(
    status: Boolean?,
    model: AllHabitScreenViewModel,
    events: AllHabitScreenEvents
) {
    // A null status skips the call. Any event other than MarkYesNoHabitProgress, or a null
    // habitId, throws.
    status?.let {
        model.yesNoHabitUseCases.toggleDailyHProgressOfYesNoHabitUseCase(
            model._allHabitScreenState.value.currentSelectedDate,
            !status,
            (events as AllHabitScreenEvents.MarkYesNoHabitProgress).habit.habitId!!
        )
    }
}
