/*
 * Holds a habit reminder's time of day and one on/off flag for each weekday.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalTime

/**
 * Each day flag defaults to true, so a reminder given only a time and type covers all seven days.
 */
data class Reminder(
    val reminderDescriptionId: Long? = null,
    val habitId: Long? = null,
    val time: LocalTime,
    val habitType: HabitType,
    val monday: Boolean=true,
    val tuesday: Boolean=true,
    val wednesday: Boolean=true,
    val thursday: Boolean=true,
    val friday: Boolean=true,
    val saturday: Boolean=true,
    val sunday: Boolean=true,
)
