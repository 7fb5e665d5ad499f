package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.PrimaryKey

/**
 * habitId stays null until insert, when Room assigns it; dates are plain strings.
 */
data class CheckListHabitEntity(
    @PrimaryKey(autoGenerate = true)
    val habitId: Long? = null,
    val title: String,
    val description: String,
    val priority: Int,
    val startDate: String,
    val endDate: String,
    val streakGirdTileColor: Int,
    val categoryId: Long,
    val iconId: Int,
    val isArchieved: Boolean
)
