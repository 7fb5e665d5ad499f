/*
 * Renders the streak-style card: a full-width padded column with the habit_tile_streak preview
 * above a full-width button. All inputs come from the constructor, so invoke shows the review flag
 * and chosen type captured when the instance was made. A click either selects this style by number
 * or runs the review-then-rate sequence. The button always shows a text label, picked from the
 * chosen type first and then the review flag.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType

internal class HabitTileStreakCardContent(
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
        // The column centres its children horizontally and is padded by 16.dp on every side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.FillBounds stretches the drawable to the Image's laid-out size without
            // keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.habit_tile_streak),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(24.dp))
            // This button never shows an icon, and its click checks only isReviewShown, not
            // habitTileType. For example, with COMPLETION_STREAK_COUNT_TYPE chosen and
            // isReviewShown false, the label reads "Select" but a click still calls
            // updateIsReviewShown and rateUs.
            FilledTonalButton(
                // The tile stays locked until the user has been asked to rate the app
                onClick = {
                    if (isReviewShown) {
                        // Here the number passed is 2, where the simple card passes 3.
                        selectHabitTileType(2)
                    } else {
                        // Same order as the simple card: the review is marked as shown first, then
                        // rateUs starts the rating flow.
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
                // While this card's own type is selected it reads "Select", as the review was shown
                // to unlock it. Otherwise the label follows isReviewShown, the same flag the click
                // checks.
                Text(
                    text = if (habitTileType == HabitTileType.COMPLETION_STREAK_COUNT_TYPE) {
                        "Select"
                    } else if (isReviewShown) {
                        "Select"
                    } else {
                        "Rate us to unlock"
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

            }
        }
    }

}
