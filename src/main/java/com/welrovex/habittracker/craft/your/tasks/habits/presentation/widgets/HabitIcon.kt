/*
 * Draws a habit's drawable resource as a 24dp image with a white tint filter. icon must be a valid
 * drawable resource id, since it is passed to ImageProvider without any check.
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

class HabitIcon(
    private val icon: Int,
) {
    @Composable
    fun Content() {
        Image(
            provider = ImageProvider(resId = icon),
            modifier = GlanceModifier.size(24.dp),
            contentDescription = "habit icon",
            colorFilter = ColorFilter.tint(ColorProvider(Color.White))
        )
    }
}
