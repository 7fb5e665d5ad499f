/*
 * Flips a shared boolean state each time it is invoked, so two calls restore the original value.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
