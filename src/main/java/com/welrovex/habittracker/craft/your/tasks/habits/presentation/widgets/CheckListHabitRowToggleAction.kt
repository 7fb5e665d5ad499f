/*
 * Wraps a check-list habit toggle in a no-argument callback that a widget can run on click.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import java.time.LocalDate

class CheckListHabitRowToggleAction(
    val checkCheckListHabit : (LocalDate, Boolean, Long) -> Unit,
    val dateText : String?,
    val habit : Habit,
) : () -> Unit{
    override fun invoke() {
        // Asks for checked unless today's entry shows progress exactly 1.0f; with no entry for
        // today, null != 1.0f gives true.
        checkCheckListHabit(
            LocalDate.parse(dateText),
            (habit as CheckListHabit).progress.find { it.date == LocalDate.now()
            }?.progress != 1.0f,
            habit.habitId!!
        )
    }
}
