/*
 * Holds everything a yes/no habit screen shows as one immutable value: dialog visibility flags,
 * the habit's editable fields, the loaded reminders and categories, validation and save error
 * messages, and the saving and subscription flags. A change is made by copying with new field
 * values rather than by mutating fields.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import java.time.LocalDate

/**
 * Date defaults are computed at construction, so startDate is today and endDate is one calendar
 * month later; plusMonths clamps to the month's end, so January 31 becomes February 28 or 29. All
 * seven WeekDays start selected.
 */
data class YesNoHabitScreenState(
    val isCurrentStartDateDialogVisible: Boolean = false,
    val isCurrentEndDateDialogVisible: Boolean = false,
    val isCreateReminderDialogVisible: Boolean = false,
    val currentHabitId: Long? = null,
    val reminders: List<Reminder> = emptyList(),
    val title: String = "",
    val description: String = "",
    val iconId: Int = 0,
    val startDate: LocalDate = LocalDate.now(),
    val endDate: LocalDate = LocalDate.now().plusMonths(1),
    val backgroudColor: Long = 0x005,
    val categoryId: Long = -1L,
    val priority: Long = 0,
    val selectedWeekDays: List<WeekDays> = listOf(
        WeekDays.MONDAY,
        WeekDays.TUESDAY,
        WeekDays.WEDNESDAY,
        WeekDays.THURSDAY,
        WeekDays.FRIDAY,
        WeekDays.SATURDAY,
        WeekDays.SUNDAY
    ),
    val categories: List<Category> = emptyList(),
    val startDateAndEndDateError: String = "",
    val emptyTitleError: String = "",
    val weekDaysError: String = "",
    val saveHabitError: String = "",
    val isSaving: Boolean = false,
    val savingHabitError: String = "",
    val isSubscribed: Boolean = false
)
