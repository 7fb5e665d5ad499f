/*
 * Draws one checklist row: a status icon, then the item's description, then flexible space.
 * Tapping the whole row or the icon calls onCheckListToggel with the same item. The composable
 * keeps no state of its own, so the icon changes only when the caller supplies an item with a new
 * checked flag. The color fully tints the checked icon and tints the unchecked outline faintly.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem

/**
 * Composable function for displaying a checklist card tile
 * @param checkListItem The checklist item to be displayed
 * @param modifier Modifier for the card
 */
@Composable
fun CheckListCardTile(
    checkListItem: CheckListItem,
    onCheckListToggel: (checkListItem: CheckListItem) -> Unit,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // Clip comes before clickable, so the press ripple stays inside the 4.dp rounded corners.
    // Padding comes after clickable, so the padded edges are tappable as well.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable {
                // The current item is passed on unchanged, and the caller decides what toggling
                // means.
                onCheckListToggel(checkListItem)
            }
            .padding(top = 0.dp, bottom = 0.dp, start = 24.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the checked flag chooses the icon. Both branches call the same callback, so tapping
        // the icon's own button has the same effect as tapping the row.
        if (checkListItem.checkListItemIsChecked) {
            IconButton(onClick = { onCheckListToggel(checkListItem) }) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "checked Icon",
                    tint = color
                )
            }
        } else {
            IconButton(onClick = { onCheckListToggel(checkListItem) }) {
                // The outline reuses the same color at 0.2 alpha, so a fully opaque color shows at
                // 20% opacity.
                Icon(
                    painter = painterResource(R.drawable.outline_radio_button_unchecked_24),
                    contentDescription = "unchecked Icon",
                    tint = color.copy(alpha = 0.2f)
                )
            }
        }

        Spacer(Modifier.width(16.dp))
        Text(
            text = checkListItem.description,
            style = MaterialTheme.typography.bodyMedium,
            )
        // Takes up the row width left over after the text, so the row fills its available width.
        Spacer(Modifier.weight(1f))

    }
}
