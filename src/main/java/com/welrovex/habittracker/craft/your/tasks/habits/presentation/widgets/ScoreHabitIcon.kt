/*
 * Draws one habit icon from a drawable resource id at 24dp, tinted white.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider

@Composable
internal fun ScoreHabitIcon(
    icon: Int
) {
    // The white tint recolours the drawable, so it stays visible on the black box that
    // ScoreHabitRow places behind it.
    Image(
        provider = ImageProvider(icon),
        contentDescription = "habit icon",
        modifier = GlanceModifier.size(24.dp),
        colorFilter = ColorFilter.tint(ColorProvider(Color.White))
    )
}
