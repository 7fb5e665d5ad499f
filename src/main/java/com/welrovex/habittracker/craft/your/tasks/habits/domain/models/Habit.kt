/*
 * Sealed base for habit kinds: it declares the fields every subtype must supply, so a when over
 * Habit can be exhaustive.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import java.time.LocalDate

sealed class Habit {
    /**
     * Nullable, while categoryId is not, so a habit may have no id but always carries a category
     * id.
     */
    abstract val habitId: Long?
    abstract val habitTitle: String
    abstract val habitDescription: String
    abstract val habitType: HabitType
    abstract val habitStartDate: LocalDate
    abstract val habitEndDate: LocalDate
    abstract val habitPriority: Int
    abstract val iconId: Int
    abstract val streakGridTileColor: Int
    abstract val categoryId: Long
}
