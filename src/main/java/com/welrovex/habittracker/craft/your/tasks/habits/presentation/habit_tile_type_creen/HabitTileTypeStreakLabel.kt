/*
 * Supplies the streak tile's button pieces: HabitTileTypeStreakLabel draws the button content
 * inside a RowScope, and HabitTileTypeStreakSelect handles the click. Each reads isReviewShown
 * from its own constructor. Build both from the same flag value, or the label and the click can
 * disagree.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType

class HabitTileTypeStreakLabel(
    private val habitTileType: HabitTileType,
    private val isReviewShown: Boolean
) {


    @Composable
    operator fun RowScope.invoke(){


        // Shows a check when COMPLETION_STREAK_COUNT_TYPE is already current. Otherwise the text
        // follows the same isReviewShown rule as the weekday card.
        if(habitTileType ==  HabitTileType.COMPLETION_STREAK_COUNT_TYPE)
        {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                tint = Color.White
            )
        }
        else  {

            Text(


                text = if(isReviewShown) "Select" else  "Rate us to unlock"

                ,
                style =  MaterialTheme.typography.bodyMedium
                    .copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
            )

        }



    }

}

// Selects the streak tile once the review is shown, otherwise asks the user to rate first.
class HabitTileTypeStreakSelect(
    private val isReviewShown: Boolean,
    private val selectHabitTileType:(Int)->Unit,
    private val updateIsReviewShown:()->Unit,
    private val rateUs:()->Unit,
) {

    operator fun invoke(){
        if(isReviewShown){
            // Passes 2 where the weekday card passes 1. The return skips marking the review and
            // calling rateUs.
            selectHabitTileType(2)
            return
        }
        // Reached only while isReviewShown is false. The flag is marked before rateUs is called.
        updateIsReviewShown()
        rateUs()
    }

}
