/*
 * Draws one yes/no habit as a card: a header row with its icon, title, description and a
 * completion toggle for the selected date, then a horizontal grid of day cells coloured by whether
 * each day was completed. Tapping the card body shows or hides an extra row of stats, edit and
 * archive buttons. The habit data only flows in and user actions only flow out through callbacks,
 * so a toggle changes the card only once the caller passes back an updated habit. The grid's
 * scroll position lives in a LazyGridState that the caller owns and passes down.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.bounceClick
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors

import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun YesNoHabitComponent(
    isDarkTheme : Boolean,
    modifier : Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    yesNoHabit: YesNoHabit,
    onToggelHabitStatus: (YesNoHabit) -> Unit,
    onEditClick:(Long) -> Unit,
    currentSelectedDate: LocalDate,
    state: LazyGridState,
    onYesNoHabitTap: () -> Unit,
    onHabitStatsTap: () -> Unit,
    onArchieveTap: () -> Unit


){
    val cardModifier = modifier
        .fillMaxWidth()
    // The stored colour key must exist in both colour maps, because the !! lookup throws if it
    // does not.
    val tileColor : Color = if(isDarkTheme) tileDarkThemeColors[yesNoHabit.streakGridTileColor]!!  else tileLightThemeColors[yesNoHabit.streakGridTileColor]!!
    // Looks up the history entry for the selected date, not today. If there is no entry, the tick
    // shows as not done, and if there are duplicate entries only the first one counts.
    val todayProgress : Boolean = yesNoHabit.dailyProgressHistory.firstOrNull{
        it.date == currentSelectedDate
    }?.isCompleted ?: false
    // This flag is local, remembered UI state, so every card opens and closes its own button row
    // independently.
    val isHabitEditSectionVisible = remember { mutableStateOf(false) }
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = if(isDarkTheme) Color(0xFF161618) else Color(0xFFFFFFFF))
        ,
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        )

    )  {
// The lambda is keyed on the state holder, so the same lambda instance is reused across
// recompositions.
val onClick = remember(isHabitEditSectionVisible) { { isHabitEditSectionVisible.value = !isHabitEditSectionVisible.value } }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(
                    start = 8.dp,
                    top = 4.dp,
                    end = 8.dp,
                    bottom = 8.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            )  {


    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    )
    {
        // The icon sits on a 15% alpha wash of the tile colour, which is the same faint tone used
        // for incomplete cells and the undone tick.
        Box (modifier = Modifier.background(color = tileColor.copy(alpha = 0.15f), shape = RoundedCornerShape(8.dp)).padding(8.dp)) {
            // first throws NoSuchElementException if no entry in Icons has a storedId equal to the
            // habit's iconId.
            Icon(
                painterResource(Icons.values().first { it.storedId  == yesNoHabit.iconId}.resId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tileColor
            )
        }

        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            // Empty titles or descriptions are skipped entirely rather than drawn as blank lines.
            if(yesNoHabit.habitTitle.isNotEmpty()) {
                Text(
                    text = yesNoHabit.habitTitle,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            if(yesNoHabit.habitDescription.isNotEmpty()) {
                Text(
                    text = yesNoHabit.habitDescription,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
// Only hands the habit back to the caller. The tick's look changes when a new yesNoHabit arrives
// and todayProgress is recomputed.
IconButton(onClick = {
    onToggelHabitStatus(yesNoHabit)
},
    modifier = Modifier.bounceClick()



    )
{
    // Completion state of the selected date
    Icon(
        imageVector = MaterialIcons.Filled.CheckCircle,
        contentDescription = if (todayProgress) "Done" else "Not done",
        tint = if (todayProgress) tileColor else tileColor.copy(alpha = 0.15f)
    )
}
    }
            Spacer(modifier = Modifier.height(4.dp))
            StreakGrid(
                isDarkTheme = isDarkTheme,
                yesNoHabit = yesNoHabit,
                state = state
            )
        }
        // Sits inside the card but outside the clickable column, so tapping these buttons does not
        // toggle the row closed.
        AnimatedVisibility(visible = isHabitEditSectionVisible.value){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // These callbacks take no arguments, so the caller's lambdas must already know
                // which habit they refer to.
                IconButton(onClick = onHabitStatsTap) {
                    Icon(MaterialIcons.Filled.Info, contentDescription = "Stats")
                }
                IconButton(onClick = onYesNoHabitTap) {
                    Icon(MaterialIcons.Filled.Edit, contentDescription = "Edit")
                }
                IconButton(onClick = onArchieveTap) {
                    Icon(MaterialIcons.Filled.Delete, contentDescription = "Archive")
                }
            }
        } }
}

/**
 * Builds a day-by-day strip ending 20 days after today, where each cell is full tile colour if
 * that date is marked completed and faint otherwise.
 */
@Composable
fun StreakGrid(
    isDarkTheme: Boolean,
    yesNoHabit: YesNoHabit,
    state: LazyGridState,
    modifier: Modifier = Modifier
) {
    val tileColor: Color = if (isDarkTheme) {
        tileDarkThemeColors[yesNoHabit.streakGridTileColor]!!
    } else {
        tileLightThemeColors[yesNoHabit.streakGridTileColor]!!
    }

    // Determine start date
    var startDate = if (yesNoHabit.habitStartDate < LocalDate.now().minusDays(300)) {
        yesNoHabit.habitStartDate
    } else {
        LocalDate.now().minusDays(300)
    }

    // Calculate days between (result unused)
    val days = ChronoUnit.DAYS.between(startDate, LocalDate.now())

    // Determine end date (extended by 20 days)
    val endDate = LocalDate.now().plusDays(20)

    // Generate every date from start date to end date
    val dateList = mutableListOf<LocalDate>()
    // The loop is inclusive of endDate. Starting at today minus 300 gives 321 dates, and starting
    // at today minus 365 gives 386 dates.
    while (!startDate.isAfter(endDate)) {
        dateList.add(startDate)
        startDate = startDate.plusDays(1)
    }

    // Collect the dates of completed days
    val completedDateList = yesNoHabit.dailyProgressHistory
        .filter { it.isCompleted }
        .map { it.date }


    // Scroll to the end of the grid

    LaunchedEffect(Unit) {
        // Requests index dateList.size, one past the last date, aiming at the far right end of the
        // strip. Because the effect is keyed on Unit, it runs once when the grid enters
        // composition and does not run again when the dates change.
        state.scrollToItem(dateList.size)
    }
    // Draw grid
    LazyHorizontalGrid(
        rows = GridCells.Fixed(7),
        modifier = modifier.height(80.dp),
        state = state
    ) {
        // contains compares LocalDate values by equality, so only cells whose calendar date
        // exactly matches a completed entry are filled.
        items(dateList) { date ->
            Box(
                modifier = Modifier
                    .padding(1.dp)
                    .size(10.dp)
                    .background(
                        color = if (completedDateList.contains(date)) tileColor else tileColor.copy(alpha = 0.15f),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}

@Preview
@Composable
fun StreakCardPreview(){
    YesNoHabit(
        habitId = 1,
        habitType = HabitType.YES_NO_HABIT,
        habitTitle = "Sample Habit Title",
        habitDescription = "Sample Habit Descriptionnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn",
        categoryId = 1,
        habitStartDate = LocalDate.now().minusDays(365),
        habitEndDate = LocalDate.now(),
        streakGridTileColor = Color(0xFFFF2196F3).toArgb(),
        habitPriority = 0,
        dailyProgressHistory = emptyList(),
        iconId = 0

    )
}
