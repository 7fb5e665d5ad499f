/*
 * Renders one selectable tile-type card as a full-width, centered column with a preview image, a
 * spacer and a button. The caller passes the review flag, the current habitTileType and three
 * callbacks through the constructor. The composable ColumnScope.invoke reads them each time it
 * draws. Before the review is shown, a click records it and starts the rating flow. After that, a
 * click selects the tile type with the value 1.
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
 * Every property is a read-only val. After updateIsReviewShown runs, this instance still holds the
 * old flag, so the card only switches to selecting once the caller builds it again with
 * isReviewShown set to true.
 */
class HabitTileTypeCardContent(
    private val isReviewShown: Boolean,
    private val selectHabitTileType:(Int)->Unit,
    private val updateIsReviewShown:()->Unit,
    private val rateUs:()->Unit,
    private val habitTileType: HabitTileType,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The drawable is fixed and does not depend on habitTileType. FillBounds stretches it
            // to the size Image is given, without keeping its aspect ratio.
            Image(
                painter = painterResource(
                    id = R.drawable.habit_tile_weekday
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(24.dp))

            // On the unlock path the click calls updateIsReviewShown first and rateUs second.
            FilledTonalButton(
                onClick = {
                    if(isReviewShown){
                        // The early return keeps a select click from calling updateIsReviewShown
                        // and rateUs again.
                        selectHabitTileType(1)
                        return@FilledTonalButton
                    }
                    updateIsReviewShown()
                    rateUs()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors()
                    .copy(
                        containerColor = Color(0XFF2196F3)

                    )
            ) {

                // A check icon replaces the label only when the current type is WEEKDAY_TYPE. For
                // any other current type, the label comes from isReviewShown: with false it reads
                // "Rate us to unlock", and with true it reads "Select".
                if(habitTileType ==  HabitTileType.WEEKDAY_TYPE)
                {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                else
                {

                    Text(
                        text = if(isReviewShown) "Select" else  "Rate us to unlock",
                        style =MaterialTheme.typography.bodyMedium
                            .copy(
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
