/*
 * Each call to invoke returns a new Compose boolean state that starts at false and is shared with
 * nothing else.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** ColorSheetOpen: `{ mutableStateOf(false) }`. */
private object ColorSheetOpenState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
