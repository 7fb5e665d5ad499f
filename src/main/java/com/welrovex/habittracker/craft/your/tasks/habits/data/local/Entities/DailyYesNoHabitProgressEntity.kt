package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.PrimaryKey

/**
 * Completion of a habit on one date string; a null id is generated on insert.
 */
data class DailyYesNoHabitProgressEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val habitId: Long,
    val date: String,
    val isCompleted: Boolean
)
