/*
 * Renders a checklist block: a label, then a card holding one CheckListTile per item followed by
 * an add button. It keeps no state of its own. The caller passes the list and the three callbacks,
 * and the tiles and the button only forward events upward. Any change therefore shows only after
 * the caller supplies a new list and recomposition runs. isDarkTheme picks the card, row and
 * button text colors.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem

/**
 * The modifier argument is applied to the inner Row inside the card, not to the outermost Column,
 * so size or padding passed by a caller affects only the item area.
 */
@Composable
fun CheckListSection(
    modifier: Modifier = Modifier,
    checkList: List<CheckListItem>,
    onAddNewCheckListItemClick: () -> Unit,
    onDeleteCheckListItemClick: (CheckListItem) -> Unit,
    onCheckListItemToggel: (CheckListItem) -> Unit,
    isDarkTheme: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Checklist", style = MaterialTheme.typography.labelLarge)
        Spacer(Modifier.height(4.dp))
        // Container color follows isDarkTheme: RGB 22,22,24 in dark mode, opaque white otherwise.
        // The Row below repeats the same pair, so its background matches the card.
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Row(
                modifier = modifier
                    .background(
                        color = if (isDarkTheme) {
                            Color(22, 22, 24, 255)
                        } else {
                            Color(255, 255, 255, 255)
                        },
                        shape = RoundedCornerShape(14.dp)
                    )
                    .fillMaxWidth()
                    .clickable {}
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With an empty list nothing is drawn here and only the add button remains,
                    // which lets the user create the first item.
                    if (checkList.isNotEmpty()) {
                        checkList.forEach {
                            // Each tile hands back its own CheckListItem, which is passed
                            // unchanged to the section's delete or toggle callback. Tiles appear
                            // in list order.
                            CheckListTile(
                                checkListItem = it,
                                onDeleteCheckListItemClick = { item -> onDeleteCheckListItemClick(item) },
                                onCheckListToggel = { item -> onCheckListItemToggel(item) }
                            )
                        }
                    }
                    // This only signals the caller; no item is created here.
                    TextButton(onClick = { onAddNewCheckListItemClick() }) {
                        // Text color is set from isDarkTheme here rather than taken from the
                        // button's default content color.
                        Text(
                            text = "+ Add item",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = if (isDarkTheme) Color.White else Color.Black
                            )
                        )
                    }
                }
            }
        }
    }
}
