/*
 * Draws one circular cell of a monthly completion calendar, plus the two arrow icons used to step
 * between months. The cell rebuilds its date from currentDate's year and month and the given day.
 * It counts as completed when that exact date is in completeHabitDates, and completion and theme
 * then pick the fill and text colours.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate

/**
 * One day of the shown month: filled with the habit's colour when it was completed that day.
 * Tapping it hands the date to onDateTap.
 */
@Composable
fun HabitCompletionDayTile(
    daysOfMonth: List<Int>,
    completeHabitDates: List<LocalDate>,
    tileColor: Int,
    currentDate: LocalDate,
    isDarkTheme: Boolean,
    day: Int,
    onDateTap: (LocalDate) -> Unit = {}
) {
    // withDayOfMonth keeps currentDate's year and month and throws DateTimeException when day is
    // past the month's length, so day 31 fails in a 30-day month; callers must pass 1 up to the
    // month's length.
    val date = currentDate.withDayOfMonth(day)
    // LocalDate equality compares year, month and day, so only the same calendar day in the same
    // month matches, found by a linear scan of the list.
    val completed = date in completeHabitDates
    // aspectRatio(1f) makes the cell square, and clip comes before background and clickable so
    // that both the fill and the ripple are circular; tileColor is an ARGB Int given to
    // Color(Int).
    Box(
        modifier = Modifier
            .padding(3.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .background(if (completed) Color(tileColor) else if (isDarkTheme) Color(0xFF2A2A2E) else Color(0xFFECECEC))
            .clickable { onDateTap(date) },
        contentAlignment = Alignment.Center
    ) {
        // The text is white on a completed fill or in dark theme, and black only on an uncompleted
        // cell in light theme.
        Text(
            text = "$day",
            style = MaterialTheme.typography.bodySmall,
            color = if (completed || isDarkTheme) Color.White else Color.Black
        )
    }
}

/**
 * The AutoMirrored icons flip in right-to-left layouts, so the arrow points toward the earlier
 * month there too.
 */
@Composable
fun previousMonthIcon() = Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = "Previous month")

@Composable
fun nextMonthIcon() = Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "Next month")
