/*
 * Stores a habit as a Room row holding its title, priority, date range, category id, icon and
 * archive flag.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Queries must use the column names dailyHabitId and is_archieve, not the property names.
 */
@Entity(tableName = "dailyHabit")
data class YesNoHabitEntity(

    @ColumnInfo(name = "dailyHabitId")

    @PrimaryKey(autoGenerate = true)

    val habitId:Long? = null,
    val title: String,
    val description: String,
    val priority: Int,
    val startDate: String,
    val endDate: String,
    val streakGirdTileColor:Int,
    val categoryId: Long,
    val iconId:Int,
    @ColumnInfo(name = "is_archieve")
    val isArchieved:Boolean,
)
