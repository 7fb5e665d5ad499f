/*
 * Builds the body of a habit widget card: a top Row holding the habit's icon and title, a 24dp
 * gap, then a Column of score lines. The constructor values are passed straight down, habit and
 * icon to HabitIconRow and the four counts to ScoreRows, with no checks or derived values. Content
 * extends ColumnScope, so the caller must place it inside a Glance Column.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

class HabitCard(
    private val habit: Habit,
    private val icon: Int,
    private val completed: Int,
    private val total: Int,
    private val bestStreak: Int,
    private val currentStreak: Int,
) {

    @Composable
    fun ColumnScope.Content() {

        //Row 1: Habit title and icon
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // HabitIconRow's Content is a RowScope extension, so with() brings the instance into
            // scope and it runs against this Row's receiver.
            with(
                HabitIconRow(
                    habit = habit,
                    icon = icon
                )
            ) { Content() }
        }

        Spacer(modifier = GlanceModifier.height(24.dp))

        //Scores
        Column(
            modifier = GlanceModifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.Start
        ) {
            // ScoreRows needs a ColumnScope receiver, which this inner Column supplies.
            with(
                ScoreRows(
                    completed = completed,
                    total = total,
                    bestStreak = bestStreak,
                    currentStreak = currentStreak
                )
            ) { Content() }
        }

    }
}
