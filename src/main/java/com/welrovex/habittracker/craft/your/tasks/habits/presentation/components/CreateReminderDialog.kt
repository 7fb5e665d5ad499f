/*
 * Composable that takes only an optional Modifier, defaulting to the empty Modifier.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CreateReminderDialog(
    modifier: Modifier = Modifier,
) {

}
