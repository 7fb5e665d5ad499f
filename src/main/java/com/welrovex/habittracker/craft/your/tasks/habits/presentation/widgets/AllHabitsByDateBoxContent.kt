/*
 * Wraps the date view in a full-size Column painted with the widget background drawable, and
 * passes every argument unchanged to AllHabitsByDateColumnContent, which lays out the header,
 * progress summary, divider and habit list.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import java.time.LocalDate

@Composable
internal fun AllHabitsByDateBoxContent(
    formattedDate: String,
    context: Context,
    completedHabits: Int,
    totalHabits: Int,
    habits: List<Habit>,
    checkYesNoHabit: (date: LocalDate, isChecked: Boolean, habitId: Long) -> Unit,
    date: String,
    dirty: Int,
    checkCheckListHabit: (date: LocalDate, isChecked: Boolean, habitId: Long) -> Unit
) {

    // The Column supplies the ColumnScope receiver that AllHabitsByDateColumnContent needs, since
    // that function is declared as a ColumnScope extension.
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .then(GlanceModifier.background(ImageProvider(R.drawable.background_widget)))
    )
    {
        // Arguments are positional, so their order must match the callee's parameters. The two
        // callbacks have the same function type, so swapping them would still compile.
        AllHabitsByDateColumnContent(
            formattedDate,
            context,
            completedHabits,
            totalHabits,
            habits,
            checkYesNoHabit,
            date,
            dirty,
            checkCheckListHabit
        )
    }
}
