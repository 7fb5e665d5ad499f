/*
 * Shows a modal date-picker dialog bound to a caller-owned DatePickerState, and leaves the OK and
 * Cancel handling to the caller.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
fun DatePickerComponent(
    state: DatePickerState,
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // onDismissRequest does nothing, so tapping outside or pressing back does not close the
    // dialog; only the two buttons report out.
    DatePickerDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onOkClick
            ) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancelClick
            ) {
                Text("Cancel")
            }
        },
    ) {
        // The chosen date goes into the shared state and is not passed to onOkClick.
        DatePicker(
            state
        )
    }
}
