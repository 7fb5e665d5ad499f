/*
 * Actions the habit management screen sends: delete the habit given by habitInt and its HabitType,
 * or flip the delete dialog's visibility.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

sealed class AllHabitManageScreenEvents {
    data class onHabitDelete(val habitInt:Long, val habitType: HabitType):AllHabitManageScreenEvents()
    /**
     * A single object suffices since toggling carries no data.
     */
    object toggelDeleteDialog:AllHabitManageScreenEvents()
}
