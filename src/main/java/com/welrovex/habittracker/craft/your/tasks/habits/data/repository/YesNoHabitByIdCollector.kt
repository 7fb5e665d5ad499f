/*
 * Maps one nullable stored yes/no habit row to a domain YesNoHabit for a wrapped downstream
 * collector, logging a debug line each time the upstream emits. When the upstream emits null,
 * nothing is forwarded, so downstream never receives a null habit from this collector.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.util.Log

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeYesOrNoProgress
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.YesNoDailyHabitWithProgressAndReminders
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

internal class YesNoHabitByIdCollector(
    private val collector: FlowCollector<in YesNoHabit>
) : FlowCollector<YesNoDailyHabitWithProgressAndReminders?> {

    override suspend fun emit(value: YesNoDailyHabitWithProgressAndReminders?) {
        // Logged before the null check, so it records null emissions that forward nothing.
        Log.d("habitwidget", "repo3")
        if (value != null) {
            val habit = value.habit
            // The reminder filter compares a stored integer with the HabitType ordinal, so the
            // enum's declaration order must match the stored values. Dates that are not ISO
            // yyyy-MM-dd make LocalDate.parse throw.
            collector.emit(
                YesNoHabit(
                    habit.habitId,
                    HabitType.YES_NO_HABIT,
                    habit.title,
                    habit.description,
                    habit.priority,
                    LocalDate.parse(habit.startDate),
                    LocalDate.parse(habit.endDate),
                    habit.streakGirdTileColor,
                    habit.categoryId,
                    value.progress.map { it.toHabitTypeYesOrNoProgress() }.toList(),
                    // Only reminders that belong to yes/no habits
                    value.reminders
                        .filter { it.habitType == HabitType.YES_NO_HABIT.ordinal }
                        .map { it.toReminder() }
                        .toList(),
                    habit.iconId
                )
            )
        }
    }
}
