/*
 * Models every user action on the all-habits screen as one closed set of event types, so one
 * handler can take them all. Actions without data are singleton objects, while the rest are data
 * classes that carry the id, title, habit, checklist item or date they need. Since data classes
 * compare by value, two events with equal fields are equal.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import java.time.LocalDate

/**
 * Because the class is sealed, a `when` over it with no else branch has to add a case whenever a
 * new event appears here.
 */
sealed class AllHabitScreenEvents() {

    object onAllHabitsByDateClick : AllHabitScreenEvents()

    object toggelDateSelectDialog : AllHabitScreenEvents()

    data class onSaveNewCategoryClick(val categoryTitle: String) : AllHabitScreenEvents()

    data class SelectCategory(val categoryId: Long) : AllHabitScreenEvents()

    data class DeleteCheckListHabit(val habitId: Long) : AllHabitScreenEvents()

    data class EditCheckListHabit(val habitId: Long) : AllHabitScreenEvents()

    object CreateHabitClick : AllHabitScreenEvents()

    data class DeleteYesNoHabit(val habitId: Long) : AllHabitScreenEvents()

    data class EditYesNoHabit(val habitId: Long) : AllHabitScreenEvents()

    data class deleteCategory(val id: Long) : AllHabitScreenEvents()

     data class MarkYesNoHabitProgress(val habit: YesNoHabit) : AllHabitScreenEvents()

    /**
     * Unlike MarkYesNoHabitProgress, this event names the exact day to mark, not only the habit.
     */
    data class MarkYesNoHabitProgressWeeklyTile(val habit: YesNoHabit, val date: LocalDate) :
        AllHabitScreenEvents()

    object EditCategoryClick : AllHabitScreenEvents()

    data class DeleteHabitCategory(val categoryId: Long) : AllHabitScreenEvents()

    data class DateSelectFromDateCalendar(val date: LocalDate) : AllHabitScreenEvents()

    object DisplayExpandedCalendarTap : AllHabitScreenEvents()

    data class onArchieveTap(val id: Long, val type: Int) : AllHabitScreenEvents()

    data class MarkCheckListItem(val checkListItem: CheckListItem) : AllHabitScreenEvents()

    /**
     * Shares its LocalDate payload with DateSelectFromDateCalendar, but as a separate type it can
     * be handled apart.
     */
    data class onCurrentDateChange(val date: LocalDate) : AllHabitScreenEvents()

}
