/*
 * Draws a card for one yes/no habit, with its title, its icon and a Monday-to-Sunday row of day
 * buttons for the week that contains today. Tapping a day sends the habit and that date to
 * onToggelHabitStatus. The week's seven dates are rebuilt on every composition and matched against
 * dailyProgressHistory, which decides whether each day button is enabled and whether it shows a
 * check. Tapping the card body flips a remembered flag that reveals a row of stats, edit and
 * archive buttons, each forwarding to its own callback. WeeklyDayComponent draws one day as a
 * weekday label over an icon button tinted with the habit's color.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.yes_no_habit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.bounceClick
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun YesNoHabitWeeklyTile(
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    yesNoHabit: YesNoHabit,
    onToggelHabitStatus: (YesNoHabit, LocalDate) -> Unit,
    onEditClick: (Long) -> Unit,
    currentSelectedDate: LocalDate,
    state: LazyGridState,
    onYesNoHabitTap: () -> Unit,
    onHabitStatsTap: () -> Unit,
    onArchieveTap: () -> Unit
) {

    // Picks the habit's accent color from the dark or light palette using its streakGridTileColor
    // key. This one color tints the title, the icon, the icon's backdrop and every day button.
    val tileColor = if(isDarkTheme) tileDarkThemeColors[yesNoHabit.streakGridTileColor] else tileLightThemeColors[yesNoHabit.streakGridTileColor]

    //weekly tile is drawn for the week that contains today
    val firstDateForHabit = yesNoHabit.habitStartDate
    val lastDateForHabit = yesNoHabit.habitEndDate
    val today  = LocalDate.now()
    // Monday starts the ISO week, so this only ever moves back: on a Wednesday it goes back two
    // days, on a Sunday six, and on a Monday it stays put.
    val startOfWeekContainingToday = today.with(DayOfWeek.MONDAY)
    val endOfWeekContainingToday = startOfWeekContainingToday.plusDays(6)
    val datesOfCurrentWeek = mutableListOf<LocalDate>()
    var currentDate = startOfWeekContainingToday
    // Formats as day without a leading zero, abbreviated month name in the default locale, then
    // four-digit year.
    val formatter = DateTimeFormatter.ofPattern("d MMM yyyy")
    val formattedStartDate = firstDateForHabit.format(formatter)
    val formattedEndtDate = lastDateForHabit.format(formatter)

    // The condition is inclusive of the Sunday, so the loop adds exactly seven dates, Monday
    // first.
    while (!currentDate.isAfter(endOfWeekContainingToday)) {
        datesOfCurrentWeek.add(currentDate)
        currentDate = currentDate.plusDays(1)
    }

    //fetch progress of current week
    val availableProgressOfWeek = yesNoHabit.dailyProgressHistory.filter {
        datesOfCurrentWeek.contains(it.date)
    }.map {
        it.date
    }

    // The flag survives recomposition through remember and starts false, so the action row is
    // hidden until the first tap on the card.
    var isHabitEditSectionVisible by remember {
        mutableStateOf(false)
    }


    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors().copy(containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp
        ),
        border = BorderStroke(width = 0.dp, color = Color.Transparent),

        ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    isHabitEditSectionVisible = !isHabitEditSectionVisible
                }
                .padding(start = 4.dp, top = 4.dp, end = 10.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //title and icon row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {


                // The habit's iconId must equal the storedId of some Icons entry, because first
                // throws NoSuchElementException when none matches.
                val iconId = Icons.values().first {
                    it.storedId == yesNoHabit.iconId
                }.resId
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty title draws nothing, but the weighted column still takes the
                    // leftover width, so the icon stays at the right edge.
                    if (yesNoHabit.habitTitle.isNotEmpty()) {
                        Text(
                            text = yesNoHabit.habitTitle,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = tileColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .background(color = tileColor.copy(alpha = 0.07f), shape = CircleShape)
                        .padding(4.dp)
                ) {
                    Icon(
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = tileColor
                    )
                }

            }

            Spacer(modifier = Modifier.height(24.dp))

            //week row
            Row(
                modifier =  Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                datesOfCurrentWeek.forEach {
                    // A day is tappable only if it has a progress entry and is not after today,
                    // since isAfter(date minus one day) means date is today or earlier. For
                    // example, on a Wednesday only Monday to Wednesday can be enabled, and
                    // Thursday to Sunday stay disabled even when they have entries.
                    val isEnabled = (availableProgressOfWeek.contains(it) && LocalDate.now().isAfter(it.minusDays(1)))
                    // The !! depends on the contains check just above. Every date in
                    // availableProgressOfWeek came from dailyProgressHistory, so firstOrNull finds
                    // a match. If several entries share a date, the first one's isCompleted wins.
                    val isChecked = if(availableProgressOfWeek.contains(it)){
                        yesNoHabit.dailyProgressHistory.firstOrNull { singleHabitDayStatus ->
                            singleHabitDayStatus.date == it
                        }!!.isCompleted
                    }else{
                        false
                    }
                    // The click lambda ignores the date it is given and uses the loop's it, which
                    // holds the same date.
                    WeeklyDayComponent(tileColor = tileColor,date = it, isChecked = isChecked, onDateClick = {
                        onToggelHabitStatus(yesNoHabit,it)
                    }, isEnabled = isEnabled)
                }
            }


        }


        // This row sits below the body column inside the Card. It expands and collapses with the
        // flag flipped by the body's click.
        AnimatedVisibility(visible = isHabitEditSectionVisible) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {

                // None of these buttons clear the flag, so the row stays open until the card body
                // is tapped again.
                IconButton(
                    onClick = { onHabitStatsTap() },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_statistics_selected),
                        contentDescription = "Stats"
                    )
                }
                // The edit icon calls onYesNoHabitTap, with no habit id passed.
                IconButton(
                    onClick = { onYesNoHabitTap() },
                ) {
                    Icon(imageVector = MaterialIcons.Outlined.Edit, contentDescription = "Edit Habit")
                }

                IconButton(
                    onClick = { onArchieveTap() },
                ) {
                    Icon(imageVector = MaterialIcons.Outlined.Archive, contentDescription = "Archive")
                }


            }
        }
    }

}

@Composable
fun WeeklyDayComponent(tileColor: Color, date: LocalDate, isChecked: Boolean, onDateClick : (LocalDate)-> Unit , isEnabled : Boolean){
    Column(
        modifier = Modifier
            .padding(4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // DayOfWeek's name is the upper-case English enum constant, so "WEDNESDAY" becomes "W"
        // plus "ed", giving "Wed". The label is always English and always three letters, whatever
        // the locale.
        val initialDay = "${date.dayOfWeek.toString().slice(0..0).uppercase()}${date.dayOfWeek.toString().slice(1..2).lowercase()}"
        Text(
            text = initialDay,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(4.dp))
        // When isEnabled is false the button ignores taps, so onDateClick never fires for future
        // days or days without an entry.
        IconButton(
            onClick = { onDateClick(date)},
            modifier = Modifier.bounceClick(),
            enabled = isEnabled
        ) {

            // Converts the color to an ARGB int and back, and the result is used as the base tint
            // for both icon states.
            val contentColor = Color(tileColor.toArgb())
            // A check can only appear on a day that has an entry. It is still faded when that day
            // is after today.
            if (isChecked){
                Icon(
                    modifier = Modifier
                        .size(36.dp),
                    imageVector = MaterialIcons.Rounded.CheckCircle,
                    contentDescription = null,
                    tint = if(isEnabled) contentColor else contentColor.copy(alpha = 0.3f)
                )
            }else{
                // An unchecked day shows an empty circle, using the same size and tint rules as
                // the check.
                Icon(
                    modifier = Modifier
                        .size(36.dp),
                    painter = painterResource(id = R.drawable.outline_radio_button_unchecked_24),
                    contentDescription = null,
                    tint = if(isEnabled) contentColor else contentColor.copy(alpha = 0.3f)
                )
            }
        }
    }


}
