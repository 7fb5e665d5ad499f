/*
 * Inside a Row, places the icon in a padded black box, then a 16dp gap, then the habit's title in
 * white. The icon resource id is passed separately from the habit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

@Composable
internal fun RowScope.ScoreHabitRow(
    habit: Habit,
    icon: Int,
) {
    // Background comes before padding, so the black fill also covers the 8dp padding, giving a box
    // of 24 + 2×8 = 40dp around the icon.
    Box(
        modifier = GlanceModifier
            .background(Color.Black)
            .padding(8.dp)
    ) {
        ScoreHabitIcon(icon)
    }
    Spacer(modifier = GlanceModifier.width(16.dp))

    // defaultWeight gives the title all the remaining row width after the box and spacer.
    Text(
        text = habit.habitTitle,
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = 20.sp,
        ),
        modifier = GlanceModifier.defaultWeight()
    )
}
