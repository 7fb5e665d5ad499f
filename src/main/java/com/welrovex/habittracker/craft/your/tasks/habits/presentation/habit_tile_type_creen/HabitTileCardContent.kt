/*
 * Draws the card body for the heat map tile option: a preview image above a full-width button that
 * reports choice 0 through the selectHabitTileType callback. The class holds that callback and the
 * currently chosen HabitTileType. Its invoke operator is an extension on ColumnScope, so it can
 * only be called where both this object and a ColumnScope are available as receivers.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType

class HabitTileCardContent(
    private val selectHabitTileType: (Int) -> Unit,
    private val habitTileType: HabitTileType,
) {
    /**
     * Builds a fresh Column with its own padding and centering, so the card lays out the same
     * whatever the parent column's arrangement is.
     */
    @Composable
    operator fun ColumnScope.invoke(): Unit {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // FillBounds stretches the drawable to the bounds it is given without keeping its
            // aspect ratio.
            Image(
                modifier = Modifier,
                painter = painterResource(R.drawable.habit_tile_heatmap),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            // Keeps a fixed 24 dp gap between the preview and the button.
            Spacer(modifier = Modifier.height(24.dp))
            // Clicking always reports 0, whether or not this tile is already selected;
            // ReviewOrRateClick reports 1 through the same kind of callback.
            FilledTonalButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    selectHabitTileType(0)
                },
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color(0xFF2196F3),
                ),
            ) {
                // A check mark marks the heat map tile as the current choice
                if (habitTileType == HabitTileType.HEAT_MAP_TYPE) {
                    // White tint keeps the check readable on the blue container, the same colour
                    // as the Select text.
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = Color.White,
                    )
                } else Text(
                    text = "Select",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}
