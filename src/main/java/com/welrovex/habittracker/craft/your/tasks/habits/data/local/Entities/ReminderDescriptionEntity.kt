/*
 * Stores a reminder schedule as one Room row: a time, seven weekday flags and a date range, linked
 * to a habit by id and type.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null key lets Room generate the id on insert.
 */
@Entity(tableName = "habitReminderDescription")
data class ReminderDescriptionEntity(
    @PrimaryKey(autoGenerate = true)
    val reminderDescriptionId : Long?,

    val habitId: Long,
    val habitType: Int,
    val time: String,

    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,

    val startDate : String,
    val endDate: String ,

)
