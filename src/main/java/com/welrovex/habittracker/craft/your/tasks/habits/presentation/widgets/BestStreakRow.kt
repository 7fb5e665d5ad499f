/*
 * Renders one label-and-number line of a Glance widget: a "Best Streak" label, a 16dp gap and the
 * streak value in larger bold white text. Content extends RowScope, so it only compiles inside a
 * Glance Row; ScoreRows calls it through with(BestStreakRow(...)) { Content() }.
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

class BestStreakRow(private val bestStreak: Int) {
    @Composable
    fun RowScope.Content() {
        // defaultWeight gives the label all leftover width, which pushes the number to the row's
        // end edge.
        Text(
            text = "Best Streak",
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp
            )
        )
        Spacer(
            modifier = GlanceModifier.width(16.dp)
        )
        // The value is not clamped or formatted: 0 prints "0" and a negative value keeps its sign.
        Text(
            text = bestStreak.toString(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
