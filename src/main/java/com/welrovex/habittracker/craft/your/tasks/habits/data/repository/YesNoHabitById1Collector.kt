/*
 * Turns a single nullable stored yes/no habit row, with its progress and reminders, into a domain
 * YesNoHabit and hands it to a wrapped downstream collector. A debug line is logged on each
 * upstream emission. A null row produces no downstream emission, so downstream sees nothing for
 * that update instead of a null.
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

internal class YesNoHabitById1Collector(
    private val collector: FlowCollector<in YesNoHabit>
) : FlowCollector<YesNoDailyHabitWithProgressAndReminders?> {

    override suspend fun emit(value: YesNoDailyHabitWithProgressAndReminders?) {
        // This runs before the null check, so the line appears even when nothing is emitted.
        Log.d("habitwidget", "repo3")
        if (value != null) {
            val habit = value.habit
            // Reminders are matched by HabitType ordinal, so reordering that enum's constants
            // changes which stored reminders pass the filter. An unparsable start or end date
            // makes LocalDate.parse throw here.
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
