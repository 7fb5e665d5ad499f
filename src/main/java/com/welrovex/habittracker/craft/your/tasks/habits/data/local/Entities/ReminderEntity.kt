package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

/**
 * Holds a single date rather than a date range or weekday flags; id defaults to null.
 */
data class ReminderEntity(
    val id : Long? = null ,
    val reminderDescriptionId: Long  ,
    val habitId: Long,
    val habitType: Int ,
    val date: String ,
    val time: String ,
    val isActive: Boolean
)
