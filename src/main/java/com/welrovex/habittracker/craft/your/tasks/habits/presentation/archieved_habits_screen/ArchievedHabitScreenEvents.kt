/*
 * Sealed set of archived-habits screen actions; unarchive and delete each carry a habitInt and
 * HabitType.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

sealed class ArchievedHabitScreenEvents {
    data class onHabitUnarchieve(val habitInt: Long, val habitType: HabitType) : ArchievedHabitScreenEvents()
    data class onHabitDelete(val habitInt: Long,val habitType: HabitType) : ArchievedHabitScreenEvents()

    /**
     * Holds no data, so one shared instance serves every toggle.
     */
    object toggelDeleteDialog : ArchievedHabitScreenEvents()
}
