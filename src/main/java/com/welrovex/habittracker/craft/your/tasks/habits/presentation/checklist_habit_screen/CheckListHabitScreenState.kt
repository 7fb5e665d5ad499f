/*
 * Holds the immutable state of a screen for building a checklist habit: which dialogs are open,
 * the habit's editable fields, the loaded reminders and categories, the validation error texts,
 * and the saving and subscription flags. As a data class it is changed with copy, which yields a
 * new state each time and leaves the old one unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import java.time.LocalDate

/**
 * The defaults describe a new habit: no currentHabitId, an empty title and checklist, and all
 * seven weekdays selected. LocalDate.now() runs on each construction that uses the defaults, so a
 * state built on any given day starts that day and ends the next.
 */
data class CheckListHabitScreenState(
    val isCurrentStartDateDialogVisible: Boolean = false,
    val isCurrentEndDateDialogVisible: Boolean = false,
    val isPriorityDialogVisible: Boolean = false,
    val isCreateReminderDialogVisible: Boolean = false,
    val currentHabitId: Long? = null,
    val reminders: List<Reminder> = emptyList(),
    //habit
    val title: String = "",
    val description: String = "",
    val iconId: Int = 0,
    val startDate: LocalDate = LocalDate.now(),
    val endDate: LocalDate = LocalDate.now().plusDays(1),
    val backgroudColor: Long = 5L,
    val categoryId: Long = 0,
    val priority: Int = 0,
    val currentSelectedDate: LocalDate = LocalDate.now(),
    val checkListItems: List<CheckListItem> = emptyList(),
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
    //errors
    val startDateAndEndDateError: String = "",
    val emptyTitleError: String = "",
    val weekDaysError: String = "",
    val saveHabitError: String = "",

    val isSaving: Boolean = false,
    val savingHabitError: String = "",
    val isSubscribed: Boolean = false
) {

}
