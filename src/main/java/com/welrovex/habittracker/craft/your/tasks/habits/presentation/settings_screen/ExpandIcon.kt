/*
 * Draws an arrow icon that shows a shared expansion flag, pointing up when the flag is true and
 * down when it is false.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ExpandIcon(
    private val expandedState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = when {
                // The state's value is read during composition, so the icon recomposes whenever
                // any writer changes it.
                expandedState.value -> Icons.Outlined.KeyboardArrowUp
                else -> Icons.Outlined.KeyboardArrowDown
            },
            contentDescription = null,
        )
    }
}
