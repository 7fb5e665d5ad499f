/*
 * Composables for habit analytics: a score row that shows completion and missed day counts as two
 * equal-width AnalyticsDataCard tiles, a canvas ring that draws a gradient progress arc over a
 * full background circle, a preview of that ring, and a theme-coloured card shell. The tiles and
 * the ring share no state; each is driven only by its own parameters.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R

/**
 * The caller's modifier is kept and extended with fillMaxWidth. Both tiles get the same tileColor,
 * converted with toArgb to a packed ARGB int, so they always match.
 */
@Composable
fun HabitScoreCard(
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    progress: Int,
    noOfCompletitionDays: Int,
    noOfMissedDays: Int,
    tileColor: Color,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both tiles take weight 1f, so they split whatever width the 10 dp spacer leaves. For
        // example, a 340 dp row gives each tile 165 dp.
        AnalyticsDataCard(
            modifier = Modifier.weight(1f),
            data = noOfCompletitionDays,
            dataTitle = "Completion",
            isDarkTheme = isDarkTheme,
            color = tileColor.toArgb(),
            drawableRes = R.drawable.hash_alt_svgrepo_com,
            iconSize = 24,
        )
        Spacer(modifier = Modifier.width(10.dp))
        AnalyticsDataCard(
            modifier = Modifier.weight(1f),
            data = noOfMissedDays,
            dataTitle = "Missed",
            isDarkTheme = isDarkTheme,
            color = tileColor.toArgb(),
            drawableRes = R.drawable.alarm_exclamation_svgrepo_com,
            iconSize = 24,
        )
    }
}

/**
 * progress is passed straight through as the sweep in degrees, not as a fraction. So 90f fills a
 * quarter of the ring and 360f fills all of it.
 */
@Composable
fun CustomerCircularProgressBar(
    progress: Float = 0f,
    startAngle: Float = 0f,
    size: Dp = 96.dp,
    strokeWidth: Dp = 12.dp,
    backgroundArcColor: Color = Color(0xFFEDEDEE),
    progressArcColor1: Color = Color(0xFF0E9914),
    progressArcColor2: Color = Color(0xFF0E9914),
) {
    Canvas(modifier = Modifier.size(size)) {
        val strokeWidthPx = strokeWidth.toPx()
        val sweepAngle = progress
        // Listing the first colour at both ends makes the top and bottom of the ring match, with
        // the second colour at its vertical middle.
        val brush =
            Brush.verticalGradient(
                listOf(progressArcColor1, progressArcColor2, progressArcColor1),
            )
        // The arc box is inset by half the stroke so the stroke stays inside the canvas. With 96
        // dp and a 12 dp stroke, the box is 84 dp at a 6 dp offset, so the stroke spans 0 to 96
        // dp.
        val arcSize = size.toPx() - strokeWidthPx
        val arcOffsetValue = strokeWidthPx.div(2)
        // The full grey circle is drawn first, so the progress arc painted afterwards lies on top
        // of it.
        drawArc(
            color = backgroundArcColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(arcOffsetValue, arcOffsetValue),
            size = Size(arcSize, arcSize),
            style = Stroke(strokeWidthPx),
        )
        // Arc angle 0 points to 3 o'clock and sweeps clockwise. Rotating about the centre moves
        // the start, so a startAngle of -90 starts the arc at 12 o'clock.
        withTransform({
            rotate(startAngle, pivot = this.center)
        }) {
            drawArc(
                brush = brush,
                startAngle = 0f,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(arcOffsetValue, arcOffsetValue),
                size = Size(arcSize, arcSize),
                style = Stroke(strokeWidthPx, cap = StrokeCap.Round),
            )
        }
    }
}

@Composable
@Preview
fun CustomerCircularProgressBarPreview() {
    CustomerCircularProgressBar(progress = 0.85f, progressArcColor1 = Color(0xFF673AB7), progressArcColor2 = Color(0xFF4CAF50))
}

/**
 * A full-width card with 8 dp side padding, whose container colour depends on isDarkTheme; the
 * caller's modifier is not applied.
 */
@Composable
fun HabitScoreCardII(
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    progress: Int,
    noOfCompletitionDays: Int,
    noOfMissedDays: Int,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable(onClick = {}),
        shape = MaterialTheme.shapes.small,
        colors =
            CardDefaults.cardColors().copy(
                containerColor =
                    if (isDarkTheme) {
                        // Colour components here are 0–255 ints; both branches are fully opaque.
                        Color(22, 22, 24, 255)
                    } else {
                        Color(255, 255, 255, 255)
                    },
            ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
    ) {
    }
}
