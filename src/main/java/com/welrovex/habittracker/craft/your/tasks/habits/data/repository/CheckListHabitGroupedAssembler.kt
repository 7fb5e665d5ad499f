/*
 * Builds a CheckListHabit from the habit row with reminders and one list of checklist records.
 * Unlike the per-day assembler, that list is used only to compute the per-day progress history,
 * and checklist items are left empty. This suits views that need the completion trend but not the
 * individual items.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListHabitWithReminders
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListRecordItemWithDescription
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate

/**
 * Only the habit id is fixed at construction. The result's habitId and each progress entry use it
 * instead of the stored row's id.
 */
internal class CheckListHabitGroupedAssembler(private val habitId: Long) {
    /**
     * Example: records on one day with 2 of 5 checked, and on another with 1 of 1 checked, give
     * progress entries of 0.4 and 1.0, in first-seen date order. Empty records give empty
     * progress.
     */
    operator fun invoke(
        habitWithReminders: CheckListHabitWithReminders,
        checkListItemRecords: List<CheckListRecordItemWithDescription>,
    ): CheckListHabit {

        // One progress entry per day: share of checked items on that day
        val checkListHabitProgress =
            checkListItemRecords.groupBy { it.checkListItem.date }.map { itemPerDay ->
                CheckListHabitProgress(
                    habitId = habitId,
                    progress =  itemPerDay.value.count { it.checkListItem.isCheckListItemChecked }.toFloat() / itemPerDay.value.size,
                    date = LocalDate.parse(itemPerDay.key),
                    id = null,
                )
            }
        // Reminders are filtered by comparing their stored habitType with the CHECKLIST_GOAL_DAILY
        // ordinal. The start and end date strings must be ISO formatted, or LocalDate.parse
        // throws.
        return CheckListHabit(
            habitId = habitId,
            habitType = HabitType.CHECKLIST_GOAL_DAILY,
            habitTitle = habitWithReminders.habit.title,
            habitDescription = habitWithReminders.habit.description,
            habitPriority = habitWithReminders.habit.priority,
            habitStartDate = LocalDate.parse(habitWithReminders.habit.startDate),
            habitEndDate = LocalDate.parse(habitWithReminders.habit.endDate),
            streakGridTileColor = habitWithReminders.habit.streakGirdTileColor,
            categoryId = habitWithReminders.habit.categoryId,
            progress = checkListHabitProgress,
            reminders = habitWithReminders.reminders
                .filter { it.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal }
                .map { it.toReminder() },
            checkListItems = emptyList(),
                    iconId = habitWithReminders.habit.iconId
        )
    }
}
