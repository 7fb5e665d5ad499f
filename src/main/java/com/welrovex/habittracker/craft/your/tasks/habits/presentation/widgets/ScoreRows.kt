/*
 * Stacks four full-width, end-aligned Rows with 4dp spacers between them: the completed count, a
 * line built from total and completed, the best streak and the current streak. Content extends
 * ColumnScope, so it must run inside a Column, which HabitCard provides.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

class ScoreRows(
    private val completed: Int,
    private val total: Int,
    private val bestStreak: Int,
    private val currentStreak: Int,
) {
    @Composable
    fun ColumnScope.Content() {
        //Completed
        Row(
            modifier = GlanceModifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ScoreCompletedText(
                    completed = completed,
            )
        }
        Spacer(modifier = GlanceModifier.height(4.dp))

        //Completed Of Total
        Row(
            modifier = GlanceModifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ScoreMissedText receives both total and completed as given, with no check that
            // completed is at most total.
            ScoreMissedText(
                    total = total,
                    completed = completed
            )
        }
        Spacer(modifier = GlanceModifier.height(4.dp))
        //Best Streak
        Row(
            modifier = GlanceModifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // BestStreakRow's Content is a RowScope extension, so with() is needed to call it on
            // this Row's receiver. Its weighted label takes the spare width, so the End alignment
            // does not shift it.
            with(
                BestStreakRow(
                    bestStreak = bestStreak
                )
            ) { Content() }
        }
        Spacer(modifier = GlanceModifier.height(4.dp))
        //Current Streak
        Row(
            modifier = GlanceModifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is no spacer after this last row, so the column ends flush with the
            // current-streak line.
            with(
                CurrentStreakRow(
                    currentStreak = currentStreak
                )
            ) { Content() }
        }
    }

}
