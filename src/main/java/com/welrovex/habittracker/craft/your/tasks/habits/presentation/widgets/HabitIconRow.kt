/*
 * Adds no layout of its own: Content forwards habit and icon to HabitTitleRow and renders it in
 * the caller's RowScope, which HabitTitleRow's weighted title requires.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

class HabitIconRow(
    private val habit: Habit,
    private val icon: Int,
) {
    @Composable
    fun RowScope.Content() {
        with(
            HabitTitleRow(
                habit = habit,
                icon = icon
            )
        ) { Content() }

    }
}
