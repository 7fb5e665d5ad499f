/*
 * Shows a close button that leaves the tile type selection screen for the all habits screen. The
 * click does not simply go back; it navigates to all_habit_screen and removes the selection screen
 * from the back stack.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

class HabitTileNavIcon(
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = {
                navController.navigate("all_habit_screen") {
                    // inclusive also pops the selection screen itself, so pressing back afterwards
                    // does not return to it.
                    popUpTo("habit_tile_type_select_screen") { inclusive = true }
                    // Avoids stacking a second all_habit_screen if it is already on top.
                    launchSingleTop = true
                    // Restores any state saved for that destination.
                    restoreState = true
                }
            }
        ) {
            Icon(
                modifier = Modifier.size(28.dp),
                imageVector = Icons.Default.Close,
                tint = Color(0xFF47424D),
                contentDescription = null
            )
        }
    }
}
