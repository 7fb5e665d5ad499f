/*
 * Provides the stateless building blocks of a checklist habit tile: the expand chevron, the stats,
 * edit and archive button row, the list of check items, and one cell of the progress grid. Each
 * piece only reports taps through callbacks, so the parent owns the habit and must apply any
 * change. The colour passed as theGradientBackground tints the chevron, the checked boxes and the
 * grid cells alike.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import java.time.LocalDate

// The pieces CheckListHabitComponent is built from.

/** The chevron that opens the checklist, in the habit's colour. */
@Composable
fun iconButtonContent(theGradientBackground: Color) =
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Show checklist", tint = theGradientBackground)

/** Stats, edit and archive, with the icons of CheckListHabitComponentIcons. */
@Composable
fun habitEditSection(onEditClick: () -> Unit, onCheckListHabitEdit: () -> Unit, onArchived: () -> Unit) {
    // SpaceEvenly spreads the three buttons with equal gaps across the full width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // The icons have null descriptions, so each button's spoken label comes from this
        // semantics block; the stats button runs onEditClick.
        IconButton(onClick = onEditClick, modifier = Modifier.semantics { contentDescription = "Stats" }) {
            CheckListHabitComponentIcons.statsIcon()
        }
        // This button runs onCheckListHabitEdit, not onEditClick.
        IconButton(onClick = onCheckListHabitEdit, modifier = Modifier.semantics { contentDescription = "Edit" }) {
            CheckListHabitComponentIcons.editIcon()
        }
        IconButton(onClick = onArchived, modifier = Modifier.semantics { contentDescription = "Archive" }) {
            CheckListHabitComponentIcons.archiveIcon()
        }
    }
}

/** The items of the shown day, each ticked or unticked with its check box. */
@Composable
fun habitDetailsSection(
    checkListHabit: CheckListHabit,
    onToggelHabitStatus: (CheckListItem) -> Unit,
    theGradientBackground: Color
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Items appear in the list's own order, and an empty checkListItems gives an empty column.
        checkListHabit.checkListItems.forEach { item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box only shows item.checkListItemIsChecked and never flips itself, so a tick
                // changes only after onToggelHabitStatus updates the habit and the tile
                // recomposes.
                Checkbox(
                    checked = item.checkListItemIsChecked,
                    onCheckedChange = { onToggelHabitStatus(item) },
                    colors = CheckboxDefaults.colors(checkedColor = theGradientBackground)
                )
                // Only the check box is clickable; tapping the description does nothing.
                Text(text = item.description)
            }
        }
    }
}

/** One day of the streak grid, as full as that day's share of ticked items. */
@Composable
fun streakGridItem(
    listOfDates: List<LocalDate>,
    listOfProgress: List<CheckListHabitProgress>,
    theGradientBackground: Color,
    it: Int
) {
    // it indexes listOfDates and must be within its range or this throws
    // IndexOutOfBoundsException. The first progress entry with that date wins, and a day with no
    // entry counts as 0.
    val progress = listOfProgress.firstOrNull { progress -> progress.date == listOfDates[it] }?.progress ?: 0f
    // maxOf keeps a faint floor, so progress 0 draws at alpha 0.15 and progress 0.5 at alpha 0.5.
    Box(
        modifier = Modifier
            .padding(1.dp)
            .size(10.dp)
            .background(theGradientBackground.copy(alpha = maxOf(progress, 0.15f)), RoundedCornerShape(2.dp))
    )
}
