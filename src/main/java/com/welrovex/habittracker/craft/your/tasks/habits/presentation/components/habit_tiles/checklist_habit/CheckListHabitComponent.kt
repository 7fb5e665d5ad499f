/*
 * Renders one checklist habit as a card with an icon, title and description, a horizontally
 * scrolling streak grid of days, and two collapsible sections. Two local flags drive the card:
 * tapping anywhere on the body toggles the edit/stats/archive actions, and the chevron button
 * toggles the checklist details, rotating as it opens. The streak grid builds its own list of
 * dates from the habit's start date and today, and scrolls to the end once when first shown. All
 * user actions go up through the callback parameters; the card itself changes no habit data.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors

import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun CheckListHabitComponent(
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier
        .widthIn(max = 480.dp)
        .fillMaxWidth()
        .statusBarsPadding()
        .padding(16.dp)
        .wrapContentHeight(),
    checkListHabit: CheckListHabit,
    onToggelHabitStatus: (CheckListItem) -> Unit,
    onEditClick: (Long) -> Unit,
    currentSelectedDate: LocalDate,
    state: LazyGridState,
    onCheckListHabitTap: () -> Unit,
    onHabitStatsTap: () -> Unit,
    onArchieveTap: () -> Unit
) {

    // The tile color is looked up by the habit's stored color value in the theme's map, and the
    // non-null assertion throws if that value has no entry, so every stored streakGridTileColor
    // must be a key in both maps.
    val theGradientBackground =
        (if (isDarkTheme) tileDarkThemeColors[checkListHabit.streakGridTileColor]!! else tileLightThemeColors[checkListHabit.streakGridTileColor]!!)

    // Local UI state kept across recompositions but not across leaving the composition, so a card
    // scrolled out of a lazy list may reopen collapsed.
    var expanded by remember { mutableStateOf(false) }
    // Animates the chevron between 0 and 180 degrees instead of jumping, so it points the other
    // way while the details are open.
    val rotationState by animateFloatAsState(targetValue = if (expanded) 180f else 0f)
    var isHabitEditSectionVisible by remember { mutableStateOf(false) }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) Color(0xFF161618) else Color(0xFFFFFFFF),
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
    ) {
        // The clickable comes before the padding, so the tap area includes the padded margin; taps
        // on the chevron button are handled by the button and do not also toggle the edit section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    isHabitEditSectionVisible = !isHabitEditSectionVisible
                }
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // first throws if no Icons entry has a storedId equal to the habit's iconId, so
                // the icon id must always be one of the enum's stored ids.
                val iconId =
                    Icons.values().first { it.storedId == checkListHabit.iconId }
                // The same tile color at 15% alpha gives a faint badge behind the fully tinted
                // icon.
                Box(
                    modifier = Modifier
                        .background(
                            color = theGradientBackground.copy(alpha = 0.15f),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    Icon(
                        painter = painterResource(id = iconId.resId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = theGradientBackground,
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))

                // weight(1f) lets the text take the remaining width, so long titles wrap instead
                // of pushing the chevron off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Empty title or description strings are skipped entirely rather than leaving
                    // a blank line.
                    if (checkListHabit.habitTitle.isNotEmpty()) {
                        Text(
                            text = checkListHabit.habitTitle,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    if (checkListHabit.habitDescription.isNotEmpty()) {
                        Text(
                            text = checkListHabit.habitDescription,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                Spacer(modifier = Modifier.width(16.dp))

                IconButton(
                    onClick = {
                        expanded = !expanded
                    },
                    modifier = Modifier.rotate(rotationState)
                ) {
                    iconButtonContent(theGradientBackground)
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            StreakGrid(
                checkListHabit = checkListHabit,
                state = state,
                isDarkTheme = isDarkTheme
            )

            // The edit section's onEditClick slot is wired to onHabitStatsTap, and its
            // checklist-edit slot to onCheckListHabitTap, so the names do not match one to one.
            AnimatedVisibility(visible = isHabitEditSectionVisible) {

                habitEditSection(
                    onEditClick = onHabitStatsTap,
                    onCheckListHabitEdit = onCheckListHabitTap,
                    onArchived = onArchieveTap
                )
            }

            AnimatedVisibility(visible = expanded) {
                // Checking or unchecking an item is only reported through onToggelHabitStatus; the
                // displayed state changes only when the caller supplies an updated habit.
                habitDetailsSection(
                    checkListHabit = checkListHabit,
                    onToggelHabitStatus = onToggelHabitStatus,
                    theGradientBackground = theGradientBackground
                )
            }
        }
    }
}

@Composable
fun StreakGrid(
    checkListHabit: CheckListHabit,
    state: LazyGridState,
    isDarkTheme: Boolean
) {

    // The color is resolved again here because StreakGrid takes only the habit and theme, not the
    // parent's computed color.
    val theGradientBackground =
        (if (isDarkTheme) tileDarkThemeColors[checkListHabit.streakGridTileColor]!! else tileLightThemeColors[checkListHabit.streakGridTileColor]!!)

    // The grid starts at least 300 days back and runs until 20 days ahead
    val startDate =
        if (checkListHabit.habitStartDate < LocalDate.now().minusDays(300)) {
            // Takes the earlier of the two dates: a habit started 365 days ago begins the grid 365
            // days back, while one started 10 days ago still gets the 300-day window.
            checkListHabit.habitStartDate
        } else {
            LocalDate.now().minusDays(300)
        }

    val endDate = LocalDate.now()

    val numberOfDays = ChronoUnit.DAYS.between(startDate, endDate)
    var currentDate = startDate
    // The loop below treats this end date as inclusive.
    val gridEndDate = LocalDate.now().plusDays(20)

    val listOfDates = mutableListOf<LocalDate>()

    // Inclusive on both ends: with a start 300 days back the list holds 300 past days, today and
    // 20 future days, 321 dates in all.
    while (currentDate.isBefore(gridEndDate) || currentDate.isEqual(gridEndDate)) {
        listOfDates.add(currentDate)
        currentDate = currentDate.plusDays(1)
    }

    val listOfProgress = checkListHabit.progress

    // Keyed on a constant, so this runs once when the grid enters composition and not again when
    // the date list or habit changes.
    LaunchedEffect(true) {
        // The target index is the list size, one past the last date, to bring the newest days
        // (today and the future ones) into view.
        state.scrollToItem(listOfDates.size)
    }
    // With seven fixed rows, items fill each column top to bottom, so every column is seven
    // consecutive days; row 0 is whatever weekday startDate falls on, not a fixed day. The 80dp
    // height is shared by the seven rows.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(7),
        modifier = Modifier.height(80.dp),
        state = state,
    ) {

        // Each cell gets the whole date and progress lists plus its index, leaving it to
        // streakGridItem to match its date against the progress entries.
        items(listOfDates.size) {
            streakGridItem(
                listOfDates = listOfDates,
                listOfProgress = listOfProgress,
                theGradientBackground = theGradientBackground,
                it = it
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun pre() {
    // Sample habit whose start date is 365 days back, earlier than the 300-day window, so a
    // StreakGrid built from it would start at habitStartDate; its progress list is empty, so no
    // day has recorded progress.
    CheckListHabit(
        habitId = 1L,
        habitType = HabitType.YES_NO_HABIT,
        habitTitle = "Sample Habit Title",
        habitDescription = "Sample Habit Descriptionnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn",
        iconId = 1,
        habitStartDate = LocalDate.now().minusDays(365),
        habitEndDate = LocalDate.now(),
        streakGridTileColor = Color(0xFFFF2196F3).toArgb(),
        categoryId = 0L,
        progress = listOf<CheckListHabitProgress>(),
        checkListItems = listOf(
            CheckListItem(
                description = "fuck her everyday",
                checkListItemIsChecked = true,
                date = LocalDate.now()
            ),
            CheckListItem(
                description = "fuck her everyday",
                checkListItemIsChecked = true,
                date = LocalDate.now()
            ),
            CheckListItem(
                description = "fuck her everyday",
                checkListItemIsChecked = true,
                date = LocalDate.now()
            ),
            CheckListItem(
                description = "fuck her everyday",
                checkListItemIsChecked = true,
                date = LocalDate.now()
            ),
        ),
        habitPriority = 0
    )
}
