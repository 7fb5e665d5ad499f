/*
 * Draws one card for a yes/no habit, showing its icon, title, description and a check button for
 * the selected date, plus an action row that opens on tap. The tile keeps no habit data of its
 * own: whether the check is filled is worked out from the habit's daily history on each
 * recomposition. The caller owns all changes through callbacks. Only the show/hide flag for the
 * action row is local, remembered state.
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
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.CheckCircle as OutlinedCheckCircle
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.QueryStats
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.bounceClick
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors
import java.time.LocalDate

@Composable
fun SimpleTickTile(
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
    // Picks the colour map for the current theme. The habit's streakGridTileColor is then used as
    // the key into it.
    val theme = if(isDarkTheme) tileDarkThemeColors else tileLightThemeColors
    // The `!!` throws a NullPointerException if the map has no entry for the habit's colour key.
    // The result tints the icon, its circle and the check button.
    var tileColor = theme[yesNoHabit.streakGridTileColor]!!
    var todayProgress = false
    // Takes the first history entry whose date equals the selected date, so duplicate entries
    // after it are ignored. If no entry matches, todayProgress stays false and the check is drawn
    // as not done. For example, with no record for the selected date, the outlined icon is shown.
    val progress = yesNoHabit.dailyProgressHistory.firstOrNull { it.date == currentSelectedDate }
    if (progress != null) {
        todayProgress = progress.isCompleted
    }

    // Remembered so the flag survives recomposition when the habit or date changes. It starts
    // hidden each time the tile enters composition.
    var isHabitEditSectionVisible by remember { mutableStateOf(false)}

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = if(isDarkTheme)  Color(22,22,24 ) else Color(255,255,255)
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                // Tapping the tile shows or hides the action row below it
                .clickable {
                  isHabitEditSectionVisible = !isHabitEditSectionVisible
                }
                .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Matches the habit's stored icon id against the Icons enum. first throws
                // NoSuchElementException if no entry has that storedId.
                val icon = Icons.values().first { it.storedId == yesNoHabit.iconId }

                Box(
                    modifier = Modifier
                        .background(
                            color = tileColor.copy(alpha = 0.07f),
                            shape = CircleShape
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.TopStart
                ){


                    Icon(
                        painter = painterResource(id = icon.resId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp),
                        tint = tileColor
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the text column all width left after the icon, the spacers and
                // the button, which keeps the check button at the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty title or description is skipped rather than drawn as a blank text
                    // line.
                    if(yesNoHabit.habitTitle.isNotEmpty()){
                        Text(
                            text = yesNoHabit.habitTitle,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    if(yesNoHabit.habitDescription.isNotEmpty()){
                        Text(
                            text = yesNoHabit.habitDescription,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                }
                Spacer(modifier = Modifier.width(16.dp))

                // Hands the whole habit to the caller, and the tile does not flip any state
                // itself. The check only changes once the caller supplies a habit whose history
                // reflects the toggle.
                IconButton(
                    onClick = {onToggelHabitStatus(yesNoHabit)},
                    modifier = Modifier
                        .bounceClick()
                ) {
                    // A completed day shows a filled check in full colour. Otherwise an outlined
                    // check is drawn at 40% alpha.
                    if(todayProgress){
                        Icon(
                            imageVector = MaterialIcons.Rounded.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = tileColor
                        )
                    }else{
                        Icon(
                            imageVector = MaterialIcons.Outlined.OutlinedCheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = tileColor.copy(alpha = 0.4f)
                        )
                    }

                }

            }
            Spacer(modifier = Modifier.height(4.dp))
        }

        // Placed after the inner Column inside the Card's column layout, so the action row appears
        // below the tile content. In that scope, AnimatedVisibility's default transition fades and
        // expands vertically.
        AnimatedVisibility(
            visible = isHabitEditSectionVisible,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The stats, edit and archive buttons call no-argument callbacks, so the caller
                // must already know which habit this tile is for.
                IconButton(
                    onClick = {
                        onHabitStatsTap()
                    }
                ) {
                    Icon(
                        imageVector = MaterialIcons.Outlined.QueryStats,
                        contentDescription = null
                    )
                }
                IconButton(
                    onClick = {
                        onYesNoHabitTap()
                    }
                ) {
                    Icon(
                        imageVector = MaterialIcons.Outlined.Edit,
                        contentDescription = null
                    )
                }
                IconButton(
                    onClick = {
                        onArchieveTap()
                    }
                ) {
                    Icon(
                        imageVector = MaterialIcons.Outlined.Archive,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
