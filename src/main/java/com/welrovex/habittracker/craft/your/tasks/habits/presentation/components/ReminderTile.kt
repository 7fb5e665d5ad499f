/*
 * Shows one reminder as a row with its time on the left and a close button on the right. The
 * button removes nothing itself; it hands the reminder to the caller's callback, which owns the
 * deletion.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun ReminderTile(
    reminder: Reminder,
    onDeleteReminderClick: (Reminder) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on the time, so the string is rebuilt only when the time changes. For example, 14:05
    // becomes "02:05 PM", and Locale.ENGLISH keeps the AM/PM marker in English on any device
    // language.
    val formattedTime = remember(reminder.time) {
        reminder.time.format(
            DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)
        )
    }

    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(text = formattedTime)
        // The weighted spacer takes all leftover width, which pushes the button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(
            onClick = {
                onDeleteReminderClick(reminder)
            }
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Delete reminder"
            )
        }
    }
}
