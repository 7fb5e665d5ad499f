/*
 * Records whether a given habit was completed on one date.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import java.time.LocalDate

data class YesNoHabitProgress(
    val habitId:Long,
    val date: LocalDate,
    val isCompleted: Boolean,
    val id:Long?
)
