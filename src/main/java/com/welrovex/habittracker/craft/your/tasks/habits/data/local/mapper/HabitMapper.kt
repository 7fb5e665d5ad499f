/*
 * Converts between Room entity rows and domain models for reminders, categories, yes/no habits
 * with their daily progress, and checklist habits with their items. Dates and times are written
 * with toString and read back with LocalDate.parse or LocalTime.parse. Habit types are stored as
 * enum ordinals, so the writing and reading sides must use the same encoding. Several writers take
 * the parent habitId as a parameter instead of reading it from the model, so the caller decides
 * which parent row the entity points at.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CategoryEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ChecklistItemEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.YesNoHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

import java.time.LocalDate
import java.time.LocalTime

/**
 * The time must be ISO text such as "08:30", or LocalTime.parse throws. habitType is an index into
 * HabitType.values(), so 1 gives the second constant and an out-of-range number throws; reordering
 * the enum changes what stored numbers mean.
 */
fun ReminderDescriptionEntity.toReminder() = Reminder(
    reminderDescriptionId,
    habitId,
    LocalTime.parse(time),
    HabitType.values()[habitType],
    monday,
    tuesday,
    wednesday,
    thursday,
    friday,
    saturday,
    sunday
)

/**
 * Builds one row for the given date. The description ID comes from the argument, not the model.
 * The weekday flags are not copied, and each row starts with a null id and isActive true.
 */
fun Reminder.toHabitReminderEntity(
    habitId: Long,
    reminderDescriptionId: Long,
    date: String
) = ReminderEntity(
    id = null,
    reminderDescriptionId = reminderDescriptionId ,
    habitId = habitId,
    habitType = this.habitType.ordinal,
    date = date,
    time = this.time.toString(),
    isActive = true
)

fun Category.toHabitCategoryEntity() = CategoryEntity(
    id,
    title
)

/**
 * Expects date in LocalDate's ISO yyyy-MM-dd form, which is what the reverse mapper below writes.
 */
fun DailyYesNoHabitProgressEntity.toHabitTypeYesOrNoProgress() = YesNoHabitProgress(
    habitId,
    LocalDate.parse(date),
    isCompleted,
    id
)

/**
 * The habitId argument is used instead of the model's own habitId.
 */
fun YesNoHabitProgress.toHabitTypeYesOrNoProgressEntity(habitId: Long) = DailyYesNoHabitProgressEntity(
    id = id,
    habitId = habitId,
    date = date.toString(),
    isCompleted = isCompleted
)

/**
 * Arguments are positional, so their order must match YesNoHabitEntity's constructor; the final
 * flag is always written as false.
 */
fun YesNoHabit.toHabitTypeYesOrNoEntity() = YesNoHabitEntity(
    habitId,
    habitTitle,
    habitDescription,
    habitPriority,
    habitStartDate.toString(),
    habitEndDate.toString(),
    streakGridTileColor,
    categoryId,
    iconId,
    false
)

/**
 * The habitId argument, not a model field, links the item row to its habit.
 */
fun CheckListItem.toHabitTypeCheckListItemEntity(habitId: Long): ChecklistItemEntity {
    return ChecklistItemEntity(
        id = id,
        habitId = habitId,
        checkListPointDescription = description
    )
}


/**
 * Dates are stored as their toString text, and the final positional flag is always false.
 */
fun CheckListHabit.toCheckListHabitEntity(): CheckListHabitEntity {
    return CheckListHabitEntity(
        habitId = habitId,
        title = habitTitle,
        description = habitDescription,
        priority = habitPriority,
        startDate = habitStartDate.toString(),
        endDate = habitEndDate.toString(),
        streakGirdTileColor = streakGridTileColor,
        categoryId = categoryId,
        iconId = iconId,
        false
    )
}
