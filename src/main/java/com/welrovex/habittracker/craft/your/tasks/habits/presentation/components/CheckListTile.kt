/*
 * Draws one checklist entry as a row: a check box icon chosen from the item's checked flag, then
 * its description, then a delete button at the far end. The tile holds no state of its own. Both
 * buttons pass the whole item back to the caller, which must supply an updated item for the box to
 * change.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem

@Composable
fun CheckListTile(
    checkListItem: CheckListItem,
    onDeleteCheckListItemClick: (CheckListItem) -> Unit,
    onCheckListToggel: (CheckListItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier styles only this outer row. The inner spacers start from a fresh
    // Modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both branches send the same item to the toggle callback. Only the icon differs: filled
        // when checked, outline when not.
        if (checkListItem.checkListItemIsChecked) {
            IconButton(onClick = {
                onCheckListToggel(checkListItem)
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.check_box_24dp_5f6368_fill1_wght400_grad0_opsz24),
                    contentDescription = "check box"
                )
            }
        } else {
            IconButton(onClick = {
                onCheckListToggel(checkListItem)
            }) {
                Icon(
                    painter = painterResource(id = R.drawable.check_box_outline_blank_24dp_FILL1_wght400_GRAD0_opsz24),
                    contentDescription = "check box outLine"
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = checkListItem.description,
            style = MaterialTheme.typography.bodySmall
        )
        // The weighted spacer fills the leftover width, so the delete button sits at the row's end
        // whatever the length of the description.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = { onDeleteCheckListItemClick(checkListItem) }) {
            Icon(imageVector = Icons.Rounded.Delete, contentDescription = "Delete")
        }
    }

}
