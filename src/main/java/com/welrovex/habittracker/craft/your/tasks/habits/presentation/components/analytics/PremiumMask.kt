/*
 * Draws a locked-content overlay that fills its parent with a rounded gradient scrim and centres a
 * single orange "Unlock" button, whose click is handed to the caller's goPremium callback. A
 * parameterless overload of the same name renders it for the design preview.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun PremiumMask(
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    goPremium:()->Unit
) {
    // In light theme the white scrim rises top to bottom through alpha 0.3, 0.95 and 1, so
    // underlying content stays partly visible at the top. In dark theme all three stops are the
    // same colour at 0.95, giving an even tint.
    Box(
        modifier = modifier.fillMaxSize().background(
            brush = Brush.verticalGradient(
                colors = listOf(
                    if(isDarkTheme) Color(0xff161618).copy(.95f) else Color.White.copy(.3f),
                    if(isDarkTheme) Color(0xff161618).copy(.95f) else Color.White.copy(.95f),
                    if(isDarkTheme) Color(0xff161618).copy(.95f) else Color.White.copy(1f),
                )
            ),
            shape = RoundedCornerShape(14.dp)
        ),
        contentAlignment = Alignment.Center
    ) {
        // The 12 dp padding keeps the button clear of the 14 dp rounded edges.
        Column(modifier = Modifier.fillMaxSize()
            .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = {
                    goPremium()
                },
                modifier = Modifier
                    .padding(4.dp),

                colors = ButtonDefaults.buttonColors().copy(containerColor = Color(0xffff9800)),
                shape = RoundedCornerShape(4.dp)

            ) {
                Text("Unlock")
            }
        }
    }
}

@Composable
@Preview
fun PremiumMask() {
    // Named arguments select the full overload, since this one takes none; the parent background
    // shows what sits beneath the mask.
    PremiumMask(
        modifier = Modifier.width(300.dp).height(200.dp).background(Color.White.copy(0.5f),
            RoundedCornerShape(14.dp)),
        isDarkTheme = false,
        goPremium = {

        }
    )
}
