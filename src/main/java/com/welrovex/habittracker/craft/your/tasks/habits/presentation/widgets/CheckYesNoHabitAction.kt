/*
 * Wraps a yes/no habit check as a no-argument callback, so it can be handed to anything that
 * expects a () -> Unit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import java.time.LocalDate

internal class CheckYesNoHabitAction(
    private val checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    private val date: String,
    private val habit: Habit,
) : () -> Unit {
    // Toggles the completion state recorded for today
    override fun invoke() {
        // The new state is the inverse of today's isCompleted entry, so a habit with no entry for
        // today becomes true. The cast to YesNoHabit throws if the habit is another type, and
        // habitId!! throws if the habit has no id.
        checkYesNoHabit.invoke(
            LocalDate.parse(date),
            !(((habit as YesNoHabit).dailyProgressHistory.firstOrNull { it.date == LocalDate.now() }?.isCompleted) ?: false),
            habit.habitId!!
        )
    }
}
