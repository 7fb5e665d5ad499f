/*
 * Adds press feedback: a pointer loop flips a pressed flag, and an animated scale, applied through
 * a graphics layer, follows that flag.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Shrinks the element a little while it is pressed. The press is only watched, not consumed, so
 * the element's own click handler still runs.
 */
fun Modifier.bounceClick() = composed {
    // composed gives each element its own remembered flag.
    var pressed by remember { mutableStateOf(false) }
    // The scale springs toward 0.9 while pressed and back to 1 on release.
    val scale by animateFloatAsState(if (pressed) 0.9f else 1f, label = "bounce")
    graphicsLayer { scaleX = scale; scaleY = scale }
        .pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // The Initial pass sees the down before children and click handlers do.
                    // requireUnconsumed = false still catches downs that were already consumed.
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    pressed = true
                    // This returns on lift or on cancellation, so pressed clears in both cases.
                    waitForUpOrCancellation(PointerEventPass.Initial)
                    pressed = false
                }
            }
        }
}
