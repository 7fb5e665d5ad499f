/*
 * Draws one yes/no habit as a Glance widget row with a tinted icon, the description or title, and
 * a checkbox for today, then a thin divider row. Both a tap on the row and a change of the
 * checkbox route through checkYesNoHabit with the date parsed from dateText.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.CheckBox
import androidx.glance.appwidget.CheckboxDefaults
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import java.time.LocalDate

/**
 * Needs habit to be a YesNoHabit with a non-null habitId and dateText to be an ISO date; the cast
 * fails while rendering, and the parse or !! fails on toggle.
 */
@Composable
fun HabitCheckMarkColumnContent(
    icon : Int,
    tileColor : Color,
    habit : Habit,
    checkYesNoHabit : (LocalDate, Boolean, Long) -> Unit,
    dateText : String,
) {
            // The whole row is clickable, so a tap outside the checkbox goes through
            // CheckYesNoHabitAction, built from the same callback, date text and habit.
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(8.dp, vertical = 4.dp)
                    .clickable(CheckYesNoHabitAction(checkYesNoHabit, dateText, habit)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                Image(
                    provider = ImageProvider(icon),
                    contentDescription = "habit icon",
                    modifier = GlanceModifier.size(36.dp),
                    colorFilter = ColorFilter.tint(ColorProvider(tileColor)),
                    )
                Spacer(GlanceModifier.width(10.dp))  // Space between icon and text

                // Shows the title only when the description is empty; defaultWeight lets the text
                // take the width left between the spacers.
                Text(text = if (habit.habitDescription.isEmpty()) habit.habitTitle else habit.habitDescription, modifier = GlanceModifier.defaultWeight(), style = TextStyle(color = ColorProvider(Color.White), fontSize = 12.sp))

                Spacer(GlanceModifier.width(16.dp))

                // The checked state shows today's isCompleted, or false when no entry exists for
                // today; the handler re-reads that entry and sends its negation, so a missing
                // entry sends true.
                CheckBox(checked = (habit as YesNoHabit).dailyProgressHistory.find { it.date == LocalDate.now()}?.isCompleted ?: false,
                    onCheckedChange = {
                        Log.d("checkwid", "annnnnnnnnn")
                        val todayProgress = (habit as YesNoHabit).dailyProgressHistory.find { it.date == LocalDate.now() }
                        checkYesNoHabit(LocalDate.parse(dateText), !(todayProgress?.isCompleted ?: false), habit.habitId!!)
                    },
                    modifier = GlanceModifier.size(48.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = tileColor,
                        uncheckedColor = Color.Gray,       // Unchecked border
                    )
                )

            }
            // A 1dp row with a gray background at 0.1 alpha serves as a divider under each habit
            // row.
            Row (
                modifier = GlanceModifier.fillMaxWidth().background(Color.Gray.copy(0.1f)).height(1.dp)
            ){

            }
        }
