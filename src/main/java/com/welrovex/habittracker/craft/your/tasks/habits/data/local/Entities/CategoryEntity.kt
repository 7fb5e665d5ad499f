package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.PrimaryKey

/**
 * Leave categoryId null when inserting so Room generates a new key.
 */
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true)
    val categoryId: Long? = null,
    val categoryTitle: String,

)
