package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state of whether the category menu is open: `{ mutableStateOf(false) }`. */
private object CategoryMenuOpenState : Function0<MutableState<Boolean>> {
    /**
     * Each call creates a new state set to closed, so the caller must remember it.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
