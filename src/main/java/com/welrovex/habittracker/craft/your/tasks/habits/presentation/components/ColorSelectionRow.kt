/*
 * Renders a tappable row with a leading icon, a fixed "Color" label and a circular swatch filled
 * with the caller's current color. It holds no state: the caller supplies currentColor and decides
 * what onColorRowClick does, so the swatch changes only when recomposed with a new color.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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

@Composable
fun SelectColorRow(
    currentColor: Color,
    onColorRowClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping comes before clickable so the press ripple stays inside the theme's medium rounded
    // shape rather than spilling past the corners.
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.medium)
            .clickable { onColorRowClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.nutrition_fill0_wght100_grad0_opsz24),
            contentDescription = "priority Icon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = "Color",
            style = MaterialTheme.typography.bodyLarge
        )
        // Inside a Row, weight 1 gives this spacer all leftover width, pushing the swatch to the
        // far end whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        // The 4 dp horizontal padding sits outside the 48 dp size, so the swatch takes 56 dp of
        // row width.
        Box(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 0.dp)
                .size(48.dp)
                .aspectRatio(1f)  // Ensures it's always circular
                .clip(CircleShape)
                .background(currentColor),
            contentAlignment = Alignment.TopStart
        ) {
        }
    }
}
