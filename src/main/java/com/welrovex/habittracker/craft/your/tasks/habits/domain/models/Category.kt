/*
 * Titled group of habits; id defaults to null and habits to an empty list.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

data class Category(
    val id : Long?= null,
    val title: String,
    val habits: List<Habit> = emptyList()
)
