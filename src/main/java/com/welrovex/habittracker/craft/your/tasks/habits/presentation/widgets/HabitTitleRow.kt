/*
 * Fills a Glance Row with the habit's header: the tinted icon inside a padded black box, a 16dp
 * gap, then the habit title. Content extends RowScope because the title uses defaultWeight, which
 * is only available in a Row.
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

class HabitTitleRow(
    private val habit: Habit,
    private val icon: Int,
) {

    @Composable
    fun RowScope.Content() {
        // 0xFF000000 is opaque black, and the 8dp padding sits inside the background, so the box
        // measures 40dp around the 24dp icon (24 + 8 + 8).
        Box(
            modifier = GlanceModifier
                .background(
                    color = Color(0xFF000000)
                )
                .padding(8.dp)
        ) {
            HabitIcon(
                icon = icon
            ).Content()
        }
        Spacer(
            modifier = GlanceModifier.width(16.dp)
        )
        // The title takes whatever width remains after the 40dp box and the 16dp spacer.
        Text(
            text = habit.habitTitle,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 20.sp
            )
        )
    }
}
