/*
 * Defines every user action the checklist habit screen can report as one sealed hierarchy, so a
 * handler's `when` over CheckListScreenEvents can cover all cases without an else branch. Actions
 * that need data are data classes carrying it, and actions without data are singleton objects.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import java.time.LocalDate

sealed class CheckListScreenEvents {
    /**
     * Carries only the raw text of a new entry, unlike onAddCheckListItemClick, which carries a
     * built CheckListItem.
     */
    data class addCheckListItem(val checkListItem: String):CheckListScreenEvents()
    data class deleteCheckListItem(val checkListItem: CheckListItem):CheckListScreenEvents()
    data class onTitleChange(val title:String):CheckListScreenEvents()
    data class onDescriptionChange(val description:String):CheckListScreenEvents()
    data class onIconChange(val iconId:Int):CheckListScreenEvents()
    data class onWeekDayClick(val weekDays: WeekDays):CheckListScreenEvents()
    data class onPriorityChange(val priority:Int):CheckListScreenEvents()
    /**
     * Start and end dates arrive as LocalDate, with no time or zone attached.
     */
    data class onEndDateChange(val endDate: LocalDate): CheckListScreenEvents()
    data class onStartDateCahnge(val startDate:LocalDate):CheckListScreenEvents()
    data class onBackgroundColorCahnge(val backGroundColor:Long):CheckListScreenEvents()
    data class onAddReminderClick(val reminder: Reminder):CheckListScreenEvents()
    data class onAddCheckListItemClick(val checkListItem: CheckListItem):CheckListScreenEvents()
    /**
     * Data classes compare by value, so two events with equal items are equal.
     */
    data class toggleChecklistItemToggelStatus(val checkListItem: CheckListItem):CheckListScreenEvents()
    data class onCheckListItemDeleteClick(val checkListItem: CheckListItem):CheckListScreenEvents()
    data class onCategorySelecet(val categoryId:Long):CheckListScreenEvents()
    data class onReminderDeleteClick(val reminder:Reminder):CheckListScreenEvents()

    /**
     * Objects hold no fields, and each is a single shared instance matched by identity.
     */
    object toggleStartDateDialog:CheckListScreenEvents()
    object toggleEndtDateDialog:CheckListScreenEvents()
    object toggleReminderDateDialog:CheckListScreenEvents()
    object togglePriorityDialog:CheckListScreenEvents()
    object OnBackClick:CheckListScreenEvents()
    object onDeleteClick:CheckListScreenEvents()
    object save: CheckListScreenEvents()
    object onCheckListItemCreateClick:CheckListScreenEvents()
    object onReminderCreateClick:CheckListScreenEvents()

}
