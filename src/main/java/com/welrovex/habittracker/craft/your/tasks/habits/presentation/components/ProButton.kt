/*
 * Draws a small "PRO" badge: bold 10sp dark brown text centered in a rounded light orange box. It
 * has no click handling, and callers place and size it through the modifier, which is applied
 * before the badge's own background and padding.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ProButton(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(Color(0xFFF5BD61), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "PRO",
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color(0xFF804000),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
