/*
 * Builds one CheckListHabit for a single habit, for a chosen day, from the habit row with
 * reminders and two lists of checklist records. The `values` list feeds the per-day progress
 * history. The `checkListItemRecords` list becomes the checklist items, and each item is stamped
 * with the chosen day. The id and day are fixed in the constructor, so one instance can be invoked
 * repeatedly for fresh database results.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListHabitWithReminders
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListRecordItemWithDescription
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate

/**
 * The habitId given here is written into the result, its progress and its items, whatever id the
 * stored habit row holds.
 */
internal class CheckListHabitAssembler(private val habitId: Long, private val selectedDate: LocalDate) {
    /**
     * Progress is grouped by the record's stored date string, in first-seen order. For example, a
     * day with 4 records of which 3 are checked gives 3 / 4 = 0.75. groupBy never yields an empty
     * group, so the division never has a zero divisor. An empty `values` gives an empty progress
     * list.
     */
    operator fun invoke(
        habitWithReminders: CheckListHabitWithReminders,
        checkListItemRecords: List<CheckListRecordItemWithDescription>,
        values: List<CheckListRecordItemWithDescription>
    ): CheckListHabit {

        // One progress entry per day: share of checked items on that day
        val checkListHabitProgress = values.groupBy { it.checkListItem.date }.map { itemPerDay ->
            CheckListHabitProgress(
                habitId = habitId,
                progress =  itemPerDay.value.count { it.checkListItem.isCheckListItemChecked }.toFloat() / itemPerDay.value.size,
                date = LocalDate.parse(itemPerDay.key),
                id = null,
            )
        }
        // Reminders are kept only when their stored habitType matches the CHECKLIST_GOAL_DAILY
        // ordinal. The dates are parsed as ISO strings, and a malformed value throws.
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
            checkListItems = checkListItemRecords.map {
                // The id and description come from the record's progress part, and the checked
                // flag from its checkListItem part. The date is always selectedDate, not the
                // record's own stored date.
                CheckListItem(
                    id = it.progress.id,
                    checklistHabitId = habitId,
                    description = it.progress.checkListPointDescription,
                    checkListItemIsChecked = it.checkListItem.isCheckListItemChecked,
                    date = selectedDate
                )
            },
            iconId = habitWithReminders.habit.iconId
        )
    }
}
