/*
 * Draws a clickable settings row with a fixed grid icon, the label "Icon", and on the far right a
 * preview of the currently chosen icon. The preview looks up currentIcon among the Icons entries
 * by storedId and renders that entry's drawable; tapping anywhere on the row only calls
 * onIconRowClick, leaving the choice to the caller.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons

@Composable
fun SelectIconRow(
    currentIcon: Int,
    onIconRowClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping before clickable keeps the press ripple inside the rounded medium shape.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable(
                onClick = onIconRowClick
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.grid_view_fill0_wght100_grad0_opsz24),
            contentDescription = "priority Icon",
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = "Icon", style = MaterialTheme.typography.bodyLarge,
        )
        // The weighted spacer takes all remaining width, pushing the preview box to the row's end.
        Spacer(Modifier.weight(1f))
        // 52dp less 2dp padding per side leaves a 48dp square area for the preview.
        Box(
            modifier = Modifier
                .size(52.dp)
                .padding(2.dp)
                .aspectRatio(1f)
                .clip(
                    RoundedCornerShape(4.dp)
                ),
            contentAlignment = Alignment.Center
        ) {

            // Precondition: currentIcon must equal some entry's storedId, otherwise first throws
            // NoSuchElementException.
            val icons = Icons.entries.first { it.storedId == currentIcon }

            Icon(
                modifier = Modifier
                    .padding(2.dp)
                    .size(48.dp),
                painter = painterResource(id = icons.resId),
                contentDescription = null,

                )
        }
    }
}
