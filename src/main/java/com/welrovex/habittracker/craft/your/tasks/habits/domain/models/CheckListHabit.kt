/*
 * Checklist kind of Habit: it fills every abstract field of the sealed base and adds its own
 * progress entries, reminders and checklist items.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate

data class CheckListHabit(
    override val habitId: Long? = null,
    override val habitType: HabitType,
    override val habitTitle: String,
    override val habitDescription: String,
    override val habitPriority: Int,
    override val habitStartDate: LocalDate,
    override val habitEndDate: LocalDate,
    override val streakGridTileColor: Int,
    override val categoryId: Long,
    val progress: List<CheckListHabitProgress> = emptyList(),
    val reminders: List<Reminder> = emptyList(),
    val checkListItems: List<CheckListItem>,
    override val iconId: Int
) : Habit()
