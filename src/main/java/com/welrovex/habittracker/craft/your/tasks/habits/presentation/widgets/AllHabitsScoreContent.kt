/*
 * Lays out a Glance app widget body as a full-size column with a transparent background, holding a
 * small top gap and then a lazy grid whose item content is built by HabitsGridContent from the
 * given habit list.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.GridCells
import androidx.glance.appwidget.lazy.LazyVerticalGrid
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

@Composable
fun AllHabitsScoreContent(habits: List<Habit>) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        Spacer(modifier = GlanceModifier.height(8.dp))

        // GridCells.Fixed(2) places two items per row, so five habits fill three rows with the
        // last row half empty; the grid spans the full width but not the height, and its 4 dp
        // padding sits inside the transparent background.
        LazyVerticalGrid(
            gridCells = GridCells.Fixed(2),
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .padding(4.dp),
            content = HabitsGridContent(habits)
        )
    }
}
