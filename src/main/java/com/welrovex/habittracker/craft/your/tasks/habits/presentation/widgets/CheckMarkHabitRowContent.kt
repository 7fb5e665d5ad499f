/*
 * Lays out the inside of a checklist habit row: a 36dp tinted icon, the habit text filling the
 * remaining width, and a 48dp checkbox in the tile colour. The checkbox state comes from the
 * habit's progress entry for today. Its change handler is an action built from the callback, date
 * string and habit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.CheckBox
import androidx.glance.appwidget.CheckboxDefaults
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

import java.time.LocalDate

/**
 * The habit must be a CheckListHabit, or the cast in the checkbox throws ClassCastException.
 */
@Composable
internal fun RowScope.CheckMarkHabitRowContent(
    icon: Int,
    tileColor: Color,
    habit: Habit,
    checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit,
    date: String
) {
        Image(
            provider = ImageProvider(resId = icon),
            contentDescription = "habit icon",
            modifier = GlanceModifier.size(36.dp),
            colorFilter = ColorFilter.tint(ColorProvider(tileColor))
        )
        Spacer(GlanceModifier.width(10.dp))
        // Shows the description unless it is empty, so a description of "" with the title "Read"
        // displays "Read"; defaultWeight lets the text take the width left between the spacers.
        Text(
            text = habit.habitDescription.takeIf { it.isNotEmpty() } ?: habit.habitTitle,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(
                color = ColorProvider(color = Color.White),
                fontSize = 12.sp
            )
        )
        Spacer(GlanceModifier.width(16.dp))
        // The box is checked only when today's entry, taken from the system date rather than the
        // date parameter, has progress of exactly 1f; an entry at 0.5f, or no entry at all, leaves
        // it unchecked.
        CheckBox(
            checked = (habit as CheckListHabit).progress.find { it.date == LocalDate.now() }?.progress == 1f,
            onCheckedChange = remember(checkCheckListHabit, date, habit) {
                CheckListHabitRowToggleAction(
                    checkCheckListHabit,
                    date,
                    habit
                )
            },
            modifier = GlanceModifier.size(48.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = tileColor,
                uncheckedColor = Color.Gray
            )
        )
    }
