/*
 * Defines two Glance widget roots. One fills the widget with a drawable background and shows the
 * habits for a given date with their check actions. The other shows habit scores on a transparent
 * background. Each wraps its content in GlanceTheme and a full-size Box, then hands the data to a
 * content composable that does the actual layout.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun AllHabitsByDate_CheckMarkHabit_Widget(
    habits: List<Habit>,
    checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit,
    addNewHabitClick: () -> Unit,
    date: String,
    totalHabits: Int,
    completedHabits: Int,
    context: Context,
) {

    // The date arrives as ISO text (yyyy-MM-dd) and is turned into an English month abbreviation
    // plus a two-digit day, so day 5 shows as "05". Text in any other form makes LocalDate.parse
    // throw.
    val inputFormatter = DateTimeFormatter.ofPattern("MMM dd", Locale.ENGLISH)
    val parsedInputDate = LocalDate.parse(date)
    val formattedDate = parsedInputDate.format(inputFormatter)

    GlanceTheme {
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(ImageProvider(R.drawable.background_widget))
        ) {
            // The arguments are positional, so their order must match the parameter list of
            // AllHabitsByDateBoxContent. Both the display date and the raw ISO date are passed.
            AllHabitsByDateBoxContent(
                formattedDate,
                context,
                completedHabits,
                totalHabits,
                habits,
                checkYesNoHabit,
                date,
                0,
                checkCheckListHabit
            )
        }
    }
}

@Composable
fun AllHabits_Score_Widget(
    habits: List<Habit>,
    addNewHabitClick: () -> Unit,
    context: Context,
) {

    GlanceTheme {
        // The transparent background lets whatever lies behind the widget show through, unlike the
        // drawable used by the date widget.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Transparent)
        ) {
            AllHabitsScoreContent(habits)
        }
    }
}
