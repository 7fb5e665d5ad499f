/*
 * An immutable state for the habit analytics screen that holds a habit's yes/no or checklist
 * progress entries, its streak and completed and missed day counts, its title and its display
 * flags. Every field has a default, so an empty instance is the starting state and updates are
 * made by copying.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress

data class HabitAnalyticsScreenState(
    val habitId: Long = -1,
    val habitType: Int = -1,
    val yesNoHabitProgress: List<YesNoHabitProgress> = emptyList(),
    val checkListHabitProgress: List<CheckListHabitProgress> = emptyList(),
    val currentStreak: Int = 0,
    val bestStreak: Int = 0,
    val noOfCompletedDays: Int = 0,
    val noOfMissedDays: Int = 0,
    val habitTitle: String = "Insights",
    val isSubscribede: Boolean = false,
    val tileColor: Long = 4L,
    val isReviewSubmittedToPlaystore: Boolean = false,
)
