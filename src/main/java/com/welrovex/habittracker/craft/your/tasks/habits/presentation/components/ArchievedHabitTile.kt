/*
 * Two Compose cards that show one habit as a row: a tinted icon, the title and description, then
 * two icon buttons. The archived card offers unarchive and delete, and the manage card offers edit
 * and delete. Both look up the icon drawable by matching the habit's iconId against Icons entries.
 * Both pick the tint from a light or dark color map keyed by streakGridTileColor. Neither keeps
 * any state, and each tap is only passed on to the lambda the caller gave.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

/**
 * Renders an archived habit. The caller supplies isDarkTheme, which chooses both the card
 * background and the icon tint map.
 */
@Composable
fun ArchievedHabitTile(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    habit: Habit,
    onHabitUnArchieveTap: () -> Unit,
    onHabitDeleteTap: () -> Unit,
    isDarkTheme: Boolean
) {
    // The card background uses fixed RGBA colors, not the theme's color scheme: near-black in dark
    // mode and white otherwise. The card calls fillMaxWidth again, so it still stretches when a
    // caller passes its own modifier without it.
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 4.dp
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // first throws NoSuchElementException when no Icons entry has a storedId equal to
                // habit.iconId. Every stored iconId must therefore match an existing entry.
                val icons = Icons.values().first { it.storedId == habit.iconId }
                // With isDarkTheme true, the tint comes from tileDarkThemeColors, otherwise from
                // tileLightThemeColors. The !! throws if habit.streakGridTileColor is not a key in
                // the chosen map.
                val iconTint = (if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors)[habit.streakGridTileColor]!!
                Icon(
                    painter = painterResource(icons.resId),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = iconTint
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the text column all the width left after the 40dp icon, both
                // spacers and the two buttons. A long title or description then wraps instead of
                // pushing the buttons off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // An empty title or description is skipped rather than drawn as a blank line.
                    // If both are empty, only the icon and buttons show, and the row height
                    // follows the icon and buttons.
                    if (habit.habitTitle.isNotEmpty())
                        Text(text = habit.habitTitle, style = MaterialTheme.typography.titleMedium)
                    if (habit.habitDescription.isNotEmpty())
                        Text(
                            text = habit.habitDescription,
                            style = MaterialTheme.typography.bodyMedium
                        )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // The tap only calls onHabitUnArchieveTap. Any change to the habit's archived
                // state must happen in the caller.
                IconButton(onClick = { onHabitUnArchieveTap() }) {
                    Icon(
                        painter = painterResource(R.drawable.rounded_archive_24),
                        contentDescription = "Unarchive",
                        modifier = Modifier.size(24.dp)
                    )
                }
                IconButton(onClick = { onHabitDeleteTap() }) {
                    Icon(
                        painter = painterResource(R.drawable.rounded_delete_24),
                        contentDescription = "Delete",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}


/**
 * Uses the same layout, colors and icon lookup as ArchievedHabitTile. An edit button takes the
 * place of the unarchive button, so a change to the shared layout must be made in both functions.
 */
@Composable
fun ManageHabitTile(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    habit: Habit,
    onHabitEditTap: () -> Unit,
    onHabitDeleteTap: () -> Unit,
    isDarkTheme: Boolean
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 4.dp
        ),
    ) {


        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same rule as the archived tile: an iconId that matches no Icons storedId makes
                // first throw while composing.
                val icons = Icons.values().first { it.storedId == habit.iconId }
                // A streakGridTileColor that is missing from the selected theme map makes !!
                // throw.
                val iconTint = (if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors)[habit.streakGridTileColor]!!
                Icon(
                    painter = painterResource(icons.resId),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = iconTint
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (habit.habitTitle.isNotEmpty())
                        Text(text = habit.habitTitle, style = MaterialTheme.typography.titleMedium)
                    if (habit.habitDescription.isNotEmpty())
                        Text(
                            text = habit.habitDescription,
                            style = MaterialTheme.typography.bodyMedium
                        )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Only onHabitEditTap is called. Opening an editor or navigating is left to the
                // caller.
                IconButton(onClick = { onHabitEditTap() }) {
                    Icon(
                        painter = painterResource(R.drawable.rounded_draw_24),
                        contentDescription = "Edit",
                        modifier = Modifier.size(24.dp)
                    )
                }
                // This delete button calls the caller's lambda directly, with no confirmation step
                // in this composable.
                IconButton(onClick = { onHabitDeleteTap() }) {
                    Icon(
                        painter = painterResource(R.drawable.rounded_delete_24),
                        contentDescription = "Delete",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
