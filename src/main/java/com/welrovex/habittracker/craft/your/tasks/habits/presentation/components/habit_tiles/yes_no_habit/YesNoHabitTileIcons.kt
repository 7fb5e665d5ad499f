/*
 * Holds three prebuilt icons (stats, edit and archive) as composable lambdas that a yes/no habit
 * tile can pass wherever a `@Composable () -> Unit` slot is expected.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R

object YesNoHabitTileIcons {
    /**
     * The drawable is pinned to 24 dp here, while the other two icons keep whatever size Icon
     * gives them by default.
     */
    internal val statsIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable._65076_statistic_analytics_charts_diagram_graph_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
    /**
     * All three icons pass a null contentDescription, which marks them as decorative, so
     * accessibility services skip them.
     */
    internal val editIcon: @Composable() () -> Unit = {
        Icon(imageVector = Icons.Outlined.Edit, contentDescription = null)
    }
    internal val archiveIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.archive_fill0_wght400_grad0_opsz24),
            contentDescription = null
        )
    }
}
