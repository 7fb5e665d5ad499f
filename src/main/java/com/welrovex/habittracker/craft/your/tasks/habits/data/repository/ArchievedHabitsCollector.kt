/*
 * Turns each emitted list of stored checklist habits, each with its reminders, into a list of
 * domain CheckListHabit objects and forwards it to the wrapped collector. Progress and checklist
 * items are left empty here, so the output carries only the habit's own fields and its matching
 * reminders.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListHabitWithReminders
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each list received upstream produces exactly one emission to the wrapped collector, in the same
 * order; an empty list is forwarded as an empty list.
 */
internal class ArchievedHabitsCollector(val flow: FlowCollector<List<CheckListHabit>>) :
    FlowCollector<List<CheckListHabitWithReminders>> {
    override suspend fun emit(value: List<CheckListHabitWithReminders>) {
        // Start and end dates go through LocalDate.parse, so a stored string not in ISO form
        // throws DateTimeParseException out of emit. Reminders are kept only when their stored
        // habitType equals the enum ordinal, so reordering HabitType changes which reminders
        // match.
        flow.emit(
            value.map { habitWithReminders ->
                CheckListHabit(
                    habitId = habitWithReminders.habit.habitId,
                    habitType = HabitType.CHECKLIST_GOAL_DAILY,
                    habitTitle = habitWithReminders.habit.title,
                    habitDescription = habitWithReminders.habit.description,
                    habitPriority = habitWithReminders.habit.priority,
                    habitStartDate = LocalDate.parse(habitWithReminders.habit.startDate),
                    habitEndDate = LocalDate.parse(habitWithReminders.habit.endDate),
                    streakGridTileColor = habitWithReminders.habit.streakGirdTileColor,
                    categoryId = habitWithReminders.habit.categoryId,
                    progress = emptyList(),
                    reminders = habitWithReminders.reminders.filter { it.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal }
                        .map { it.toReminder() },
                    checkListItems = emptyList(),
                    iconId = habitWithReminders.habit.iconId
                )
            }
        )
    }
}
