package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

/**
 * habitId defaults to null; data class equality compares every field, including habitId.
 */
data class YesNoHabitEntity(

    val habitId:Long? = null,
    val title: String,
    val description: String,
    val priority: Int,
    val startDate: String,
    val endDate: String,
    val streakGirdTileColor:Int,
    val categoryId: Long,
    val iconId:Int,
    val isArchieved:Boolean,
)
