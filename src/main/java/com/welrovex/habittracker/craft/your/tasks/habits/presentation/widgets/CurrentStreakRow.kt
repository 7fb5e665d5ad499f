/*
 * Renders the current-streak line of a Glance widget: a weighted white label, a 16dp gap and the
 * count in 20sp bold. Its layout matches BestStreakRow, and because Content is a RowScope
 * extension it must be invoked inside a Row, as ScoreRows does with with(CurrentStreakRow(...)) {
 * Content() }.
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

class CurrentStreakRow(private val currentStreak: Int) {
    @Composable
    fun RowScope.Content() {
        // The weighted label absorbs the spare width, so the number always sits against the end of
        // the row.
        Text(
            text = "Current Streak",
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 16.sp
            )
        )
        Spacer(
            modifier = GlanceModifier.width(16.dp)
        )
        // currentStreak goes through toString unchanged, so a streak of 3 shows as "3".
        Text(
            text = currentStreak.toString(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
