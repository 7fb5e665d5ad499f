/*
 * Holds the archived-habits screen's habit list and whether the delete dialog shows, hidden by
 * default.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

data class ArchievedHabitScreenState(
    val habits: List<Habit>,
    val isDeleteDialogVisible: Boolean = false,
)
