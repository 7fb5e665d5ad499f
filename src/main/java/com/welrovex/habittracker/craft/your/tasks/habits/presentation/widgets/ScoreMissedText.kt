/*
 * Shows a "Missed" label and the number of habits not completed, using the same label, spacer and
 * bold number layout as ScoreCompletedText.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import kotlin.jvm.internal.Ref

@Composable
internal fun RowScope.ScoreMissedText(
    total: Int,
    completed: Int,
) {
    // Weighting the label pushes the number to the trailing edge, matching the completed row.
    Text(
        text = "Missed",
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = 16.sp,
        ),
        modifier = GlanceModifier.defaultWeight()
    )
    Spacer(modifier = GlanceModifier.width(16.dp))

    // The missed count is derived from the inputs: for example, total 5 and completed 3 give "2",
    // and total 0 with completed 0 gives "0".
    Text(
        text = (total - completed).toString(),
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}
