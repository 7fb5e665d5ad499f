/*
 * Adds one lazy-list item per habit and renders each one through HabitItemContent with the shared
 * callbacks and date string.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.glance.appwidget.lazy.LazyListScope

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

import java.time.LocalDate

internal fun LazyListScope.HabitListContent(
    habits: List<Habit>,
    checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    date: String,
    checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit
) {
        // count limits the index passed to itemContent to 0 until habits.size, which keeps
        // items[index] in range; an empty list adds no items.
        items(
            count = habits.size,
            itemId = HabitItemKey(habits),
            itemContent = { index ->
                HabitItemContent(
                    habits,
                    checkYesNoHabit,
                    date,
                    checkCheckListHabit,
                    index
                )
            }
        )
    }
