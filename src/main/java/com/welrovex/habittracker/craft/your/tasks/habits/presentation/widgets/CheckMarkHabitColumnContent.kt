/*
 * Renders one checklist habit entry for a Glance widget as a padded, full-width row that is
 * clickable as a whole, followed by a 1dp divider. The row's click action and its inner content
 * are built from the same callback, date string and habit, so a tap on the row and a tap on the
 * checkbox inside it act on the same habit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

import java.time.LocalDate

@Composable
internal fun CheckMarkHabitColumnContent(
    checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit,
    date: String,
    habit: Habit,
    icon: Int,
    tileColor: Color
) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(remember(checkCheckListHabit, date, habit) {
                    // remember keeps one action instance across recompositions and builds a new
                    // one only when the callback, date or habit changes.
                    CheckListHabitToggleAction(checkCheckListHabit, date, habit)
                }),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CheckMarkHabitRowContent(icon, tileColor, habit, checkCheckListHabit, date)
        }
        // 1dp divider line below the habit row
        Row(
            GlanceModifier
                .fillMaxWidth()
                .background(Color.Gray.copy(alpha = 0.1f))
                .height(1.dp),
            content = {}
        )
    }
