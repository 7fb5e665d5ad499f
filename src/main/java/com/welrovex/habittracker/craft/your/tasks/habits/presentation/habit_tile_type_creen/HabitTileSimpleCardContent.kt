/*
 * Renders one card in the tile-style picker: a full-width padded column with a preview drawable
 * above a full-width button. The review flag, the chosen tile type and three callbacks are all
 * fixed when the instance is built, so each composition shows those values and a new instance is
 * needed to show changed state. A click either selects this style or marks the review as shown and
 * starts the rating flow. The button shows a check icon when the chosen type is SIMPLE_TICK_TYPE,
 * and a text label otherwise.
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

/**
 * isReviewShown decides both the click branch and the label, and habitTileType decides icon or
 * text; the three callbacks are called only from the button's onClick.
 */
internal class HabitTileSimpleCardContent(
    private val isReviewShown: Boolean,
    private val selectHabitTileType: (Int) -> Unit,
    private val updateIsReviewShown: () -> Unit,
    private val rateUs: () -> Unit,
    private val habitTileType: HabitTileType
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.habit_tile_simple),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            // A fixed 24.dp gap separates the preview from the button.
            Spacer(modifier = Modifier.height(24.dp))
            FilledTonalButton(
                // The tile stays locked until the user has been asked to rate the app
                onClick = {
                    if (isReviewShown) {
                        // Passes the plain Int 3 instead of a HabitTileType; the streak card
                        // passes 2, so each card reports its own number.
                        selectHabitTileType(3)
                    } else {
                        // The flag update runs before rateUs, so the outer state is marked as
                        // shown before the rating flow starts; this instance keeps the old
                        // isReviewShown until it is rebuilt.
                        updateIsReviewShown()
                        rateUs()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color(0xFF2196F3)
                )
            ) {
                // Only the chosen type affects the icon: with SIMPLE_TICK_TYPE chosen, the tick
                // appears whether isReviewShown is true or false.
                if (habitTileType == HabitTileType.SIMPLE_TICK_TYPE) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = Color.White
                    )
                } else {
                    // For any other chosen type the label matches the click branch: "Select" when
                    // isReviewShown is true, and "Rate us to unlock" when it is false.
                    Text(
                        text = if (isReviewShown) {
                            "Select"
                        } else {
                            "Rate us to unlock"
                        },
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

            }
        }
    }

}
