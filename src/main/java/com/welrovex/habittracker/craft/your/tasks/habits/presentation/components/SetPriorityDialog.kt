/*
 * Presents four labeled radio rows, each row's index being the priority value. The choice stays in
 * local state until OK hands it to the caller.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Picks a habit priority from 0 (lowest) to 3; OK hands the chosen value on, dismiss keeps the old
 * one.
 */
@Composable
fun SetPriorityDialog(onDismiss: () -> Unit, currentPriority: Long, onOkClick: (Long) -> Unit) {
    // remember has no key, so a new currentPriority from the caller while the dialog is open is
    // ignored.
    var selected by remember { mutableLongStateOf(currentPriority) }
    // OK does not close the dialog itself, so onOkClick must do that.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Priority") },
        text = {
            Column {
                // None is 0, Low 1, Medium 2 and High 3. A currentPriority outside 0..3 leaves
                // every radio unselected until one is tapped.
                listOf("None", "Low", "Medium", "High").forEachIndexed { priority, label ->
                    Row(
                        modifier = Modifier.selectable(selected == priority.toLong()) { selected = priority.toLong() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row and the radio set the same value, so a tap anywhere on the row
                        // selects it.
                        RadioButton(selected = selected == priority.toLong(), onClick = { selected = priority.toLong() })
                        Text(label)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onOkClick(selected) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
