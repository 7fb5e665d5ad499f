/*
 * Lists the actions the yes/no habit screen can send, as one sealed hierarchy so a handler can
 * match every case in an exhaustive when. Data classes carry a new field value or the reminder to
 * add or remove, while objects mark actions with no value, such as toggling a dialog, saving,
 * deleting or going back.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays

import java.time.LocalDate

sealed class YesNoHabitScreenEvents {
    data class onTitleChange(val title: String) : YesNoHabitScreenEvents()
    data class onDescriptionChange(val description: String) : YesNoHabitScreenEvents()
    data class onCategoryIdSelect(val categoryId: Long) : YesNoHabitScreenEvents()
    /**
     * Object events hold no value, so one shared instance serves every dispatch of that action.
     */
    object toggleStartDateDialog : YesNoHabitScreenEvents()
    /**
     * Data class events compare by their field, so two start date events carrying the same date
     * are equal.
     */
    data class onStartDateCahnge(val startDate: LocalDate) : YesNoHabitScreenEvents()
    object toggleEndtDateDialog : YesNoHabitScreenEvents()
    data class onEndDateChange(val endDate: LocalDate) : YesNoHabitScreenEvents()
    object togglePriorityDialog : YesNoHabitScreenEvents()
    data class onWeekDayClick(val weekDays: WeekDays) : YesNoHabitScreenEvents()
    data class onIconChange(val iconId: Int) : YesNoHabitScreenEvents()
    data class onBackgroundColorCahnge(val backGroundColor: Long) : YesNoHabitScreenEvents()
    data class onAddNewReminderClick(val reminder: Reminder) : YesNoHabitScreenEvents()
    data class onDeleteReminderClick(val reminder: Reminder) : YesNoHabitScreenEvents()
    object onSaveButtonClick : YesNoHabitScreenEvents()
    object DeleteHabit : YesNoHabitScreenEvents()
    object OnBackClick : YesNoHabitScreenEvents()
    object toggleReminderDateDialog : YesNoHabitScreenEvents()
    object selectTimeForNewReminder : YesNoHabitScreenEvents()
}
