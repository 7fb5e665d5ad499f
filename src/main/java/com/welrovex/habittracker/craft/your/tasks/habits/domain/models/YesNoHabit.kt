/*
 * Models a habit tracked as done or not done on each day, extending Habit with a list of daily
 * progress records and a list of reminders, both empty by default.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate

/**
 * habitType defaults to YES_NO_HABIT, and habitId defaults to null.
 */
data class YesNoHabit(
    override val habitId: Long? = null,
    override val habitType: HabitType = HabitType.YES_NO_HABIT,
    override val habitTitle:String,
    override val habitDescription:String,
    override val habitPriority:Int,
    override val habitStartDate: LocalDate,
    override val habitEndDate: LocalDate,
    override val streakGridTileColor:Int,
    override val categoryId:Long,
    val dailyProgressHistory: List<YesNoHabitProgress> = emptyList(),
    val reminders: List<Reminder> = emptyList(),
    override val iconId:Int,
):Habit()
