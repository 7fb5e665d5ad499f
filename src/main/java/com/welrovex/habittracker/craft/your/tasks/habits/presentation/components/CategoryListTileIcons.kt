/*
 * Exposes one outlined delete icon as a composable lambda for a category tile slot; the null
 * description marks it decorative.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CategoryListTileIcons {
  internal val deleteIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = null)
  }
}
