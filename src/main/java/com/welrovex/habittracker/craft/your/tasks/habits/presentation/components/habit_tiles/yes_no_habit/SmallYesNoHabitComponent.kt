/*
 * Draws a compact card for one yes/no habit: a title, a total-completions badge, a best-streak
 * badge and a check button that shows whether the currently selected date is marked done. All
 * figures are derived from the habit's daily progress history each time the tile recomposes.
 * Tapping the check button hands the habit to the caller, so the tile only changes when the caller
 * supplies an updated habit. Tapping anywhere else on the card flips a local flag that slides in a
 * row of stats, edit and archive actions, each forwarded to its own callback.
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.StackedBarChart
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircle as OutlinedCheckCircle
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
import kotlin.math.max

/**
 * Holds no habit state of its own; the only remembered value is the details-row flag, and every
 * user action leaves through one of the lambda parameters.
 */
@Composable
fun YesNoHabitSmallTile(
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    yesNoHabit: YesNoHabit,
    onToggelHabitStatus: (YesNoHabit) -> Unit,
    onEditClick: (Long) -> Unit,
    currentSelectedDate: LocalDate,
    state: LazyGridState,
    onYesNoHabitTap: () -> Unit,
    onHabitStatsTap: () -> Unit,
    onArchieveTap: () -> Unit

) {
    // Both palettes are indexed by the same stored slot, so the tile color follows the theme
    // without the habit storing two colors.
    val predefinedThemes = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors

    // The habit stores a palette position rather than a color; that position is read here as an
    // index into whichever palette was chosen above.
    val streakGridTileColor = predefinedThemes[yesNoHabit.streakGridTileColor]

    // The longest run of consecutive completed entries is found by walking the history in date
    // order. For example, done, done, missed, done, done, done moves curr through 1, 2, 0, 1, 2, 3
    // and leaves bestStreak at 3. Only an entry with isCompleted false resets the run; a calendar
    // day with no entry does not. An empty history gives 0.
    var curr = 0
    var bestStreak = 0
    val sortedHabitProgressList =
        yesNoHabit.dailyProgressHistory.sortedWith(compareBy { it.date })
    for (i in sortedHabitProgressList) {
        if (!i.isCompleted) {
            curr = 0
        } else {
            curr++
            bestStreak = max(curr, bestStreak)
        }

    }

    // Counts completed entries across the whole history, not just the current week, so two
    // completed entries on the same date count twice.
    val totalCompletions = yesNoHabit.dailyProgressHistory.filter { it.isCompleted }.size

    // The first entry whose date equals the selected date decides the check state. A date with no
    // entry shows as not done.
    val selectedDateTrackedOrNot: Boolean = yesNoHabit.dailyProgressHistory
        .find {
            it.date == currentSelectedDate
        }?.isCompleted ?: false


    // Kept with remember so the open or closed state survives recomposition; it starts closed
    // again whenever the tile leaves the composition.
    var isHabitDetailsVisible by remember {
        mutableStateOf(false)
    }

    // Uses today's date rather than currentSelectedDate, so the week is always the current
    // Monday-to-Sunday ISO week.
    val startOfWeek = LocalDate.now().with(DayOfWeek.MONDAY)
    val endOfWeek = startOfWeek.plusDays(6)

    // Steps one day at a time from Monday and stops after Sunday because takeWhile keeps days that
    // are not after endOfWeek, giving seven dates.
    val allDaysInWeek =
        generateSequence(startOfWeek) { it.plusDays(1) }.takeWhile { !it.isAfter(endOfWeek) }
            .toList()

    // Keeps only the dates of history entries that fall inside this week's seven days.
    val allTheDatesFromAllDailyHabitProgress =
        yesNoHabit.dailyProgressHistory.filter { it.date in allDaysInWeek }.map { it.date }

    // Zero elevation and a transparent border leave the fixed per-theme container color as the
    // only thing separating the tile from its background.
    Card(
        border = BorderStroke(0.dp, Color.Transparent),
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) {
                Color(22, 22, 24)
            } else {
                Color(255, 255, 255)
            }
        ),
        shape = MaterialTheme.shapes.small,
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp
        )
    ) {

        // clickable comes before padding, so the tap area and ripple cover the padded region as
        // well as the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()

                .clickable { isHabitDetailsVisible = !isHabitDetailsVisible }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // first throws NoSuchElementException if no enum entry has a storedId equal to the
                // habit's iconId, so every stored iconId must match an entry.
                val icon = Icons.values().first {
                    it.storedId == yesNoHabit.iconId
                }

                val iconId = icon.resId


                // The 5f weight here and the 1f weight on the toggle button split the row so the
                // text column gets five sixths of the width.
                Column(
                    modifier = Modifier.weight(5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is skipped when blank, but the spacer below still reserves its 24
                    // dp gap.
                    if (yesNoHabit.habitTitle.isNotEmpty())
                        Text(
                            text = yesNoHabit.habitTitle,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = streakGridTileColor,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Scrolls sideways so large counts or a narrow grid cell push the badges out
                    // of view instead of clipping them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the completion total computed above, followed by a square badge
                        // tinted with the habit color.
                        Text(
                            text = "$totalCompletions",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color.Unspecified,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .aspectRatio(1f)
                                .background(
                                    streakGridTileColor,
                                    shape = MaterialTheme.shapes.small
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.hash_alt_svgrepo_com),
                                contentDescription = "icon",
                                modifier = Modifier.size(16.dp),
                                tint = Color.White

                            )
                        }
                        Spacer(modifier = Modifier.width(28.dp))

                        // Shows the longest run computed by the loop, with a fire badge in the
                        // same tinted square style.
                        Text(
                            text = "$bestStreak",
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = Color.Unspecified,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))

                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .aspectRatio(1f)
                                .background(
                                    streakGridTileColor,
                                    shape = MaterialTheme.shapes.small
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.fire_1_svgrepo_com),
                                contentDescription = "icon",
                                modifier = Modifier.size(20.dp),
                                tint = Color.White
                            )
                        }
                    }
                }

                // Passes the whole habit, not a date, to the caller, which decides what to toggle.
                // The icon below reflects only the habit it was given.
                IconButton(
                    onClick = {
                        onToggelHabitStatus(yesNoHabit)


                    },
                    modifier = Modifier
                        .bounceClick()
                        .weight(1f)
                ) {
                    // A completed selected date shows a filled circle in full color. Otherwise an
                    // outlined circle at 40% alpha is shown.
                    if (selectedDateTrackedOrNot) {
                        Icon(
                            imageVector = MaterialIcons.Rounded.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = streakGridTileColor
                        )
                    } else {
                        Icon(
                            imageVector = MaterialIcons.Outlined.OutlinedCheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = streakGridTileColor.copy(alpha = 0.4f)
                        )
                    }
                }
            }
        }


        // Sits outside the clickable column, so tapping these buttons does not close the row.
        // Inside the card's column scope it expands vertically below the main content.
        AnimatedVisibility(visible = isHabitDetailsVisible) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Opens statistics through the caller.
                IconButton(onClick = { onHabitStatsTap() }) {
                    Icon(
                        imageVector = MaterialIcons.Default.StackedBarChart,
                        contentDescription = "Stats" // This is for better accessibility
                    )
                }
                // The Settings icon, labeled Edit, calls onYesNoHabitTap rather than onEditClick.
                IconButton(onClick = { onYesNoHabitTap() }) {
                    Icon(
                        imageVector = MaterialIcons.Default.Settings,
                        contentDescription = "Edit" // This is for better accessibility
                    )
                }
                // Archiving is left entirely to the caller; the tile keeps the row open after the
                // tap.
                IconButton(onClick = { onArchieveTap() }) {
                    Icon(
                        imageVector = MaterialIcons.Default.Archive,
                        contentDescription = "Archive" // This is for better accessibility
                    )
                }
            }
        }

    }


}
