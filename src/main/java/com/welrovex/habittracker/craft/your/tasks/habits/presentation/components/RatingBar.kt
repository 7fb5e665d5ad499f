/*
 * RatingBarBox keeps the star count and the feedback text in local state, and shows the feedback
 * field only for one to four stars. RatingBarComposable wraps it in a dialog that closes after a
 * five-star tap.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Five stars: five calls fiveStarRating; fewer ask for feedback, which Send hands to
 * nonFiveStarRating. Later dismisses without rating.
 */
@Composable
fun RatingBarBox(
    isDarkTheme: Boolean,
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // 0 means no star has been chosen yet. Both values reset when the box leaves composition.
    var stars by remember { mutableIntStateOf(0) }
    var feedback by remember { mutableStateOf("") }
    // The background switches between near-black and white with isDarkTheme.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isDarkTheme) Color(0xFF161618) else Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Enjoying the app? Rate us")
        // Tapping star n sets stars to n, and only star 5 calls fiveStarRating.
        Row {
            (1..5).forEach { star ->
                IconButton(onClick = { stars = star; if (star == 5) fiveStarRating() }) {
                    // Stars up to the chosen count are amber and the rest gray. For example,
                    // tapping 3 colors three stars.
                    Icon(Icons.Filled.Star, contentDescription = "$star stars", tint = if (star <= stars) Color(0xFFFFC107) else Color.Gray)
                }
            }
        }
        // Tapping 5 after 3 hides the field but keeps the typed text in feedback.
        if (stars in 1..4) {
            OutlinedTextField(value = feedback, onValueChange = { feedback = it }, label = { Text("Feedback") })
            // Send passes the text even when it is empty, then dismisses.
            TextButton(onClick = { nonFiveStarRating(feedback); onDismiss() }) { Text("Send") }
        }
        // Later calls neither rating callback.
        TextButton(onClick = onDismiss) { Text("Later") }
    }
}

/**
 * For one to four stars, the dialog closes only through Send, Later or an outside dismiss.
 */
@Composable
fun RatingBarComposable(
    onSubmitFeedback: (String) -> Unit,
    onClose: () -> Unit,
    isDarkTheme: Boolean,
    fiveStarRatingFeedback: () -> Unit,
) {
    Dialog(onDismissRequest = onClose) {
        // On a five-star tap, fiveStarRatingFeedback runs before onClose.
        RatingBarBox(
            isDarkTheme = isDarkTheme,
            fiveStarRating = { fiveStarRatingFeedback(); onClose() },
            nonFiveStarRating = onSubmitFeedback,
            onDismiss = onClose
        )
    }
}
