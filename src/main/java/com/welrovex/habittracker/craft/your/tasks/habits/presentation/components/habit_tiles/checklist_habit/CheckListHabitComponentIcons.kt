/*
 * Keeps three composable icon lambdas for statistics, edit and archive in one internal object, so
 * any composable in the module can draw them. Each draws an Icon with no content description.
 * Because they are var, reassigning one changes what every later caller draws.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R

internal object CheckListHabitComponentIcons {
  
  
  /**
   * Comes from a drawable resource and is fixed at 24.dp.
   */
  internal var statsIcon: @Composable () -> Unit = {
    Icon(
			painter = painterResource(R.drawable._65076_statistic_analytics_charts_diagram_graph_icon),
			contentDescription = null,

			modifier = Modifier.size(24.dp)
		)
  }
  
  
  /**
   * Unlike the other two, it has no size modifier, so Icon's default size applies.
   */
  internal var editIcon: @Composable () -> Unit = {
    Icon(
			imageVector = Icons.Outlined.Edit,
			contentDescription = null
		)
  }
  
  
  /**
   * Like the stats icon, it comes from a drawable resource and is pinned to 24.dp.
   */
  internal var archiveIcon: @Composable () -> Unit = {
    Icon(
			
			painter = painterResource(R.drawable.archive_fill0_wght400_grad0_opsz24),
			contentDescription = null,

			modifier = Modifier.size(24.dp)
		)
  }
  
}
