/*
 * Converts each list of stored yes/no habit rows, with their progress and reminders, into domain
 * YesNoHabit objects and forwards the converted list to a wrapped downstream collector. It is
 * passed to an upstream flow's collect, so every upstream emission yields exactly one downstream
 * emission of the same size and order.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeYesOrNoProgress
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.YesNoDailyHabitWithProgressAndReminders
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

internal class ArchievedYesNoHabitsCollector(
    private val collector: FlowCollector<in List<YesNoHabit>>
) : FlowCollector<List<YesNoDailyHabitWithProgressAndReminders>> {

    /**
     * Start and end dates must be ISO yyyy-MM-dd strings, because LocalDate.parse throws on
     * anything else and aborts the emission of the whole list. An empty input list still emits an
     * empty list.
     */
    override suspend fun emit(value: List<YesNoDailyHabitWithProgressAndReminders>) {
        collector.emit(value.map { habitWithProgress ->
            val habit = habitWithProgress.habit
            // The habit type is fixed here rather than read from the row, since every row reaching
            // this collector is a yes/no habit.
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
                habitWithProgress.progress.map { it.toHabitTypeYesOrNoProgress() }.toList(),
                // Only reminders that belong to yes/no habits
                habitWithProgress.reminders
                    .filter { it.habitType == HabitType.YES_NO_HABIT.ordinal }
                    .map { it.toReminder() }
                    .toList(),
                habit.iconId
            )
        })
    }
}
