/*
 * Immutable screen snapshot: the habits to list and whether the delete dialog shows, hidden unless
 * set.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

data class AllHabitManageScreenState(
    val habits:List<Habit>,
    val isDeleteDialogVisible:Boolean=false
)
