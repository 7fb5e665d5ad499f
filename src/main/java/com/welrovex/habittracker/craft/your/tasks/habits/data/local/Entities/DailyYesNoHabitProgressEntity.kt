/*
 * Room table of daily progress: each row pairs a habit id, stored in column dailyYesNoHabitId,
 * with a date string and a completion flag stored in column status.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "yesNoDailyHabitProgress")
data class DailyYesNoHabitProgressEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "dailyYesNoHabitId")
    val habitId: Long,
    val date: String,
    @ColumnInfo(name = "status")
    val isCompleted: Boolean
)
