/*
 * Provides the icons for a checklist tile as composable lambdas: a filled circle for checked, an
 * empty radio outline for unchecked, and a clear mark for deleting a reminder.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welrovex.habittracker.craft.your.tasks.R

object CheckListTileIcons {
  internal val checkedIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Default.CheckCircle, contentDescription = "checked Icon")
  }

  internal val uncheckedIcon: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.outline_radio_button_unchecked_24),
        contentDescription = "unchecked Icon")
  }

  internal val deleteReminderIcon: @Composable () -> Unit = @Composable {
    // The description is read from string resources at composition, so it follows the device
    // locale, unlike the fixed English literals of the two check icons.
    Icon(imageVector = Icons.Outlined.Clear, contentDescription =
        stringResource(id = R.string.delete_reminder))
  }
}
