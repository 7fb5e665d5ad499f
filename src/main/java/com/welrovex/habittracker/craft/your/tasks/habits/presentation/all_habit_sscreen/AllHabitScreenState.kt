/*
 * Holds the immutable state of the all-habits screen in one data class: the habit lists, the
 * chosen date and category, dialog visibility, and the subscription, review and loading flags,
 * with empty lists and zero counts as defaults.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import java.time.LocalDate

/**
 * currentSelectedDate defaults to LocalDate.now(), read each time an instance is built without a
 * date, so two defaulted states made on different days carry different dates.
 */
data class AllHabitScreenState(
    val habits : List<Habit> = emptyList(),
    val allHabitsByDate : List<Habit> = emptyList(),
    val currentSelectedDate : LocalDate = LocalDate.now(),
    val categoryList: List<Category> = emptyList(),
    val selectedCategoryId: Long = -1L,
    val isAllHabitSelected : Boolean = true,

    val isSelecDateDialogVisible : Boolean = false,
    val totalNoOfHabit : Int = 0,


    val isSubscribed : Boolean = false,
    val statsPageCount : Int = 0,
    val isReviewSubmittedToPlaystore : Boolean = false,
    val loadingFlag : Boolean = false,
    val selectedTileIndex : Int = 0
)
