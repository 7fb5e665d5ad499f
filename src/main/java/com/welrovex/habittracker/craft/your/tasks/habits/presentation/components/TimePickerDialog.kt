/*
 * Wraps the caller's picker content and two button slots in a platform Dialog on a rounded
 * Material surface, with the buttons in a row under the content. It holds no state of its own: the
 * caller shows it by composing it and hides it from onDismissRequest.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A dialog around a time picker (the content) with the caller's confirm and dismiss buttons.
 */
@Composable
fun TimePickerDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Dialog calls onDismissRequest on a back press or a tap outside, and the dialog stays on
    // screen until the caller stops composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        // The extraLarge shape comes from the current theme, so the corner radius follows the
        // app's shape scheme.
        Surface(shape = MaterialTheme.shapes.extraLarge) {
            Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                content()
                // Arrangement.End pushes both buttons to the right edge, and the call order puts
                // dismiss to the left of confirm.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    dismissButton()
                    confirmButton()
                }
            }
        }
    }
}
