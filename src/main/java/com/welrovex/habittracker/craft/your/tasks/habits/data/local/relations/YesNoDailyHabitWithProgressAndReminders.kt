/*
 * A Room result type that loads one yes/no habit row with two lists keyed on its dailyHabitId
 * column: progress rows are matched on dailyYesNoHabitId and reminder descriptions on habitId.
 * Either list is empty when nothing matches. Reminder matching compares only habitId, not
 * habitType.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.YesNoHabitEntity

data class YesNoDailyHabitWithProgressAndReminders(
    @Embedded val habit: YesNoHabitEntity,
    @Relation(
        parentColumn = "dailyHabitId",
        entityColumn = "dailyYesNoHabitId"
    )
    val progress: List<DailyYesNoHabitProgressEntity>,
    @Relation(
        parentColumn = "dailyHabitId",
        entityColumn = "habitId"
    )
    val reminders: List<ReminderDescriptionEntity>
)
