package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.PrimaryKey

/**
 * Each item points to its habit by habitId; Room fills a null id.
 */
data class ChecklistItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val habitId: Long,
    val checkListPointDescription: String
)
