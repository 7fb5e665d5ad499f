/*
 * Pairs a required success flag with an error text that callers may leave out.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

data class CreateOrUpdateHabitStatus(
    val error: String = "",
    val isSuccessful: Boolean,
)
