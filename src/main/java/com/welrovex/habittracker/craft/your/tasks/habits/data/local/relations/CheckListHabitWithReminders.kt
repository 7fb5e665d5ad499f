/*
 * A Room result type that loads one checklist habit row together with every
 * ReminderDescriptionEntity whose habitId equals the habit's checkListHabitId column; the list is
 * empty when none match.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity

data class CheckListHabitWithReminders(
    @Embedded val habit: CheckListHabitEntity,
    @Relation(
        parentColumn = "checkListHabitId",
        entityColumn = "habitId"
    )
    val reminders: List<ReminderDescriptionEntity>
)
