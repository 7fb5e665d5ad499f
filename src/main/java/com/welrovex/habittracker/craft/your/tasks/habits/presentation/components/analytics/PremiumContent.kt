/*
 * Draws a rounded upsell card: a three-part sentence on the left and an orange button on the
 * right. The card background depends only on isDarkTheme, and the sentence takes its color from
 * the theme's bodyLarge style. A button press first passes a fixed source string to
 * onGoToPremiumScreenClick and then calls goPremium, in that order.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun PremiumContent(
    modifier: Modifier = Modifier,
    goPremium: () -> Unit,
    isDarkTheme: Boolean,
    onGoToPremiumScreenClick: (source: String) -> Unit,
) {
    // The background comes before the padding, so the 12dp inset falls inside the colored rounded
    // shape; swapping the two would put the padding outside the fill.
    Box(

        modifier = modifier
            .background(
                if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255),
                shape = RoundedCornerShape(14.dp)
            )

            .padding(12.dp),
    ) {

        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.typography.bodyLarge.color,

                    ), block = {
                    append("Subscribe to")
                }
            )
            // The spaces inside " Pro " belong to the bold span and separate it from the plain
            // spans on each side; only this span sets FontWeight.Bold.
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.typography.bodyLarge.color,
                    fontWeight = FontWeight.Bold,

                    ), block = {
                    append(" Pro ")

                })
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.typography.bodyLarge.color,

                    ), block = {
                    append("to get advanced analytics")
                })
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // With weight(1f), this Text is measured after the button and gets the remaining
            // width, so long text wraps instead of pushing the button out of the Row.
            Text(
                modifier = Modifier.weight(1f),
                text = annotatedString,
                style = MaterialTheme.typography.bodyLarge

            )

            // The copy keeps the default button colors and replaces only the container with fully
            // opaque orange.
            Button(
                colors = ButtonDefaults.buttonColors().copy(containerColor = Color(0xFFFF9800)),
                onClick = {
                    onGoToPremiumScreenClick("habit_analytics_screen")
                    goPremium()
                },
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Go Pro")
            }
        }
    }

}
