/*
 * Stacks the widget's body from top to bottom: a date header row, a progress row, a thin gray
 * divider and a lazily built habit list. Only the list receives the habits, both check callbacks
 * and the raw date string. The header gets the formatted date and the context, and the progress
 * row gets the two counts.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import java.time.LocalDate

/**
 * Because this is a ColumnScope extension, it can only be called inside a Column, and each Row,
 * Spacer and LazyColumn below stacks vertically in the order written.
 */
@Composable
internal fun ColumnScope.AllHabitsByDateColumnContent(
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
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .then(
                GlanceModifier.background(
                    ImageProvider(R.drawable.widget_date_header)
                )
            )
            .padding(8.dp),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The value returned by AllHabitsByDateRowContent serves as the receiver, and its invoke()
        // runs inside this Row, so its content takes the Row's start alignment and 8dp padding.
        with(AllHabitsByDateRowContent(formattedDate, context)) { invoke() }
    }

    Spacer(modifier = GlanceModifier.height(4.dp))

    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The progress row is centred horizontally, unlike the start-aligned header above it.
        with(AllHabitsByDateProgressRow(completedHabits, totalHabits)) { invoke() }
    }

    // Thin divider line below the summary
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(Color.Gray.copy(alpha = 0.3f))
            .height(2.dp)
    ) {}

    Spacer(modifier = GlanceModifier.height(4.dp))

    // Only the list is lazy, so a long habit list grows here while the header, summary and divider
    // above it keep their place.
    LazyColumn(
        modifier = GlanceModifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        // The formatted date, context, counts and dirty value are not passed to the list.
        HabitListContent(
            habits,
            checkYesNoHabit,
            date,
            checkCheckListHabit
        )
    }
}
