/*
 * Draws a card-wrapped row that shows the current priority and reports taps to the caller. Tapping
 * the row and tapping its trailing button both invoke the same callback. The composable keeps no
 * state of its own, so the caller owns the priority value and decides what a tap should open.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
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

/**
 * isDarkTheme is passed in rather than read from the theme, and it only picks the card's
 * background colour.
 */
@Composable
fun SetPriorityRow(
    currentPriority: Long,
    onPriorityButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean
) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        Column {
            // The caller's modifier is applied to this Row, not to the Card, so any sizing or
            // padding passed in changes the clickable area inside the card.
            Row(
                modifier = modifier
                    .clip(MaterialTheme.shapes.medium)
                    .clickable {
                        // Clipping before clickable keeps the press ripple inside the medium
                        // rounded shape.
                        onPriorityButtonClick()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.emoji_flags_fill0_wght400_grad0_opsz24),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "priority Icon"
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = "Priority",
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The weighted spacer takes all leftover width, pushing the button to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f))
                FilledTonalButton(
                    onClick = onPriorityButtonClick,
                    shape = MaterialTheme.shapes.medium,

                    ) {
                    // Shows the raw number with no label mapping, so a priority of 3 renders as
                    // "3".
                    Text(text = currentPriority.toString())
                }
            }
        }
    }
}
