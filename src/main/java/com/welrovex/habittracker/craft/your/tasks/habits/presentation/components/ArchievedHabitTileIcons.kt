/*
 * Supplies the icon slots for an archived-habit tile, each a composable lambda drawing one icon
 * that a caller can pass to any @Composable () -> Unit parameter.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.welrovex.habittracker.craft.your.tasks.R

object ArchievedHabitTileIcons {
  internal val unarchiveIcon: @Composable () -> Unit = @Composable {
    // Loads a vector drawable resource instead of the Icons set; the null descriptions throughout
    // mark every icon here as decorative to accessibility services.
    Icon(painter = painterResource(id = R.drawable.unarchive_fill0_wght400_grad0_opsz24),
        contentDescription = null)
  }

  internal val deleteIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
  }

  internal val editIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
  }

  internal val deleteIconBesideEdit: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
  }
}
