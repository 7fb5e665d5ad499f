/*
 * One progress value for a habit on a given date; id defaults to null.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import java.time.LocalDate

data class CheckListHabitProgress(
    val habitId: Long,
    val date: LocalDate,
    val progress: Float,
    val id: Long? = null,
)
