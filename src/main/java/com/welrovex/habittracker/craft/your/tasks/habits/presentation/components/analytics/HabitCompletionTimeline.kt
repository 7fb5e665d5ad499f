/*
 * Builds a one-month calendar card for a habit from its progress records. It first reduces the
 * yes/no or checklist progress to a list of completed dates, then keeps the shown month in saved
 * state and lays out one tile per day of that month in a seven-column grid. The arrow buttons move
 * the shown month back or forward, which recomposes the title and the day list. Each tile receives
 * the completed dates, the shown date, its day number and the tap callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress

import java.time.LocalDate
import java.time.Year
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun HabitCompletionTimeline(
    modifier: Modifier = Modifier,
    yesNoHabitProgress : List<YesNoHabitProgress>,
    checkListHabitProgress: List<CheckListHabitProgress>,
    onDateTap : (LocalDate) -> Unit,
    isDarkTheme: Boolean,
    tileColor: Int
) {

    // Yes/no progress wins whenever it has any entries, and checklist progress is read only when
    // it is empty. A checklist day counts only at exactly 1f, so 0.99f is left out.
    val completeHabitDates = if(yesNoHabitProgress.isNotEmpty())
        yesNoHabitProgress.mapNotNull { if(it.isCompleted) it.date else null }
    else checkListHabitProgress.mapNotNull { if(it.progress == 1f) it.date else null }

    // Starts at today and survives configuration changes; the day-of-month is kept along with the
    // month.
    var currentDate by rememberSaveable {
        mutableStateOf(LocalDate.now())
    }

    // Month length for the shown year; for example, February 2024 gives 29 because 2024 is a leap
    // year.
    val totalDays = currentDate.month.length(Year.of(currentDate.year).isLeap)

    // Always an English full month name such as "March"; the year is not part of the title.
    val currentMonth = currentDate.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.ENGLISH)

    // Day numbers run from 1 to the month length, and the grid places them in this order starting
    // at the first column.
    val daysOfMonth = (1..totalDays).toList()
    // The caller's modifier goes on the inner Column, not on this Box, which only draws the
    // theme-dependent rounded background.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                if (isDarkTheme)
                    Color(22, 22, 24, 255)
                else
                    Color(255, 255, 255, 255),
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center
    ){
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // java.time clamps the day on month shifts, so March 31 minus one month becomes
                // the last day of February.
                IconButton(onClick = { currentDate = currentDate.minusMonths(1)  },) {
                  previousMonthIcon()
                }
                // The equal weights here and after the title push the arrows to the edges and
                // centre the month name.
                Spacer(Modifier.weight(1f))
                Text(
                    text = "$currentMonth",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(Modifier.weight(1f))
                IconButton(onClick = { currentDate = currentDate.plusMonths(1)  }) {
                   nextMonthIcon()
                }
            }
            val gridState = rememberLazyGridState()
            val maxHeight = 300.dp
            // The height is fixed at 300.dp, and the grid scrolls if the rows need more room; 31
            // days make five rows of seven.
            LazyVerticalGrid(
                modifier = Modifier.height(maxHeight),
                columns = GridCells.Fixed(7),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 0.dp),
                state = gridState
            ) {

                // Every tile receives the full day list and the shown date along with its own day
                // number.
                items(daysOfMonth) { day ->
                    HabitCompletionDayTile(
                        daysOfMonth,
                        completeHabitDates,
                        tileColor,
                        currentDate,
                        isDarkTheme,
                        day,
                        onDateTap
                    )
                }
            }

        }
    }


}
