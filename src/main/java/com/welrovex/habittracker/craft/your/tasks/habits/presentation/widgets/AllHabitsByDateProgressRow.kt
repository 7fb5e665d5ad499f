/*
 * Shows a habit progress tally as two centred lines of text: a bold white count above a smaller
 * grey caption. The class only holds the two counts. Its RowScope extension emits the Column, so
 * it renders only when called from inside a Glance Row.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/**
 * Both counts are printed as given, with no clamping and no check that the completed count stays
 * within the total.
 */
internal class AllHabitsByDateProgressRow(
    private val completedHabits: Int,
    private val totalHabits: Int,
) {

    @Composable
    operator fun RowScope.invoke() {
        Column(
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With 3 completed out of 5, this reads "3 / 5".
            Text(
                text = "$completedHabits / $totalHabits",
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = "Completed habits",
                style = TextStyle(
                    color = ColorProvider(Color.Gray.copy(alpha = 1f)),
                    fontSize = 12.sp
                )
            )
        }
    }
}
