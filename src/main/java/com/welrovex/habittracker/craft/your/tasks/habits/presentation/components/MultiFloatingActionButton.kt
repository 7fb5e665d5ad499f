/*
 * Draws a floating action button that switches between collapsed and expanded, and when expanded
 * shows a column of smaller labelled buttons above it on a translucent backdrop.
 * MultiFloatingActionButton owns the single state value and feeds it into one Transition. That
 * Transition is passed down to every SmallFloatingActionButtonRow, so the main icon's rotation and
 * each row's fade and scale follow the same state. Every state change, whether from the main
 * button, a tap on the backdrop or the back action, sets the state first and then reports the new
 * value through onStateChanged. Tapping a row calls that item's own handler and leaves the state
 * unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Places the main button and its sub-buttons at the bottom end of the space it fills. Items are
 * stacked top to bottom in list order, so the last item sits directly above the main button. When
 * onStateChanged is null, state changes stay local.
 */
@Composable
fun MultiFloatingActionButton(
    onStateChanged: ((MultipleFabActionButtonState) -> Unit)? = null,
    fabButtonIcon: Painter,
    items: List<SubFabButton>,
    showLabels: Boolean = true,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
) {
    // Remembered across recompositions and starts collapsed; the transition, the back handling and
    // the backdrop all read this one value.
    var currentState by remember { mutableStateOf(MultipleFabActionButtonState.COLLAPSED) }
    // Drives every animated value from the state, so flipping the state mid-animation retargets
    // from the values currently shown.
    val transition = updateTransition(currentState, "")

    // Turns the main icon 45 degrees when expanded and back to 0 when collapsed, using the default
    // tween.
    val rotation by transition.animateFloat(
        transitionSpec = { tween() },
        label = ""
    ) { state ->
        if (state == MultipleFabActionButtonState.EXPANDED) 45f else 0f
    }

    // Active only while expanded, so back collapses the menu instead of going to other handlers;
    // while collapsed, back passes through.
    BackHandler(enabled = currentState == MultipleFabActionButtonState.EXPANDED) {
        currentState = MultipleFabActionButtonState.COLLAPSED
        onStateChanged?.invoke(currentState)
    }

    Box(
        modifier = modifier
            .then(
                if (currentState == MultipleFabActionButtonState.EXPANDED) {
                    // While expanded, the whole area becomes clickable with no ripple, so a tap
                    // anywhere outside the buttons collapses the menu; while collapsed, the area
                    // has no click handler and touches reach the content beneath.
                    Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            currentState = MultipleFabActionButtonState.COLLAPSED
                            onStateChanged?.invoke(currentState)
                        }
                } else Modifier.fillMaxSize()
            ),
        contentAlignment = Alignment.BottomEnd
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Drawn only while expanded, and emitted before the column, so it sits behind the
            // buttons.
            if (currentState == MultipleFabActionButtonState.EXPANDED) {
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { },
                    onDraw = {
                        translate(left = 150f, top = 300f) {
                            scale(
                                scaleX = 5f,
                                scaleY = 5f,
                                pivot = center
                            ) { }
                            // Fills a circle of radius 500dp at 0.9 alpha, white in light theme
                            // and black in dark, centered on the canvas center shifted by 150 and
                            // 300 pixels.
                            drawCircle(
                                color = (if (!isDarkTheme) Color.White else Color.Black).copy(alpha = 0.9f),
                                radius = 500.dp.toPx()
                            )
                        }
                    }
                )
            }

            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Bottom
            ) {
                // Each row shares the parent transition, so all rows animate together with the
                // main icon; rows stay composed while collapsed and are hidden by zero alpha and
                // scale.
                items.forEach { fb ->
                    SmallFloatingActionButtonRow(
                        isDarkTheme = isDarkTheme,
                        item = fb,
                        showLabel = showLabels,
                        stateTransition = transition
                    )
                    // A 20dp gap follows every row, including the last, which separates it from
                    // the main button.
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // The toggle reads transition.currentState, which during an animation still holds
                // the state being left. So a press while expanding is in progress sets EXPANDED
                // again rather than collapsing.
                FloatingActionButton(
                    onClick = {
                        currentState =
                            if (transition.currentState == MultipleFabActionButtonState.EXPANDED) {
                                MultipleFabActionButtonState.COLLAPSED
                            } else {
                                MultipleFabActionButtonState.EXPANDED
                            }
                        onStateChanged?.invoke(currentState)
                    },
                    modifier = Modifier.testTag("fab"),
                    shape = CircleShape
                ) {
                    // The icon has no content description; its angle comes from the shared
                    // transition.
                    Icon(
                        painter = fabButtonIcon,
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                    )
                }
            }
        }
    }
}

/**
 * Draws one sub-action as an optional label button beside a small round icon button; every click
 * target in the row calls the same item callback.
 */
@Composable
fun SmallFloatingActionButtonRow(
    isDarkTheme: Boolean,
    item: SubFabButton,
    showLabel: Boolean,
    stateTransition: Transition<MultipleFabActionButtonState>
) {
    // Opacity targets 1 when expanded and 0 when collapsed, with the default tween.
    val alphaTransition = stateTransition.animateFloat(
        transitionSpec = { tween() },
        label = ""
    ) { state ->
        if (state == MultipleFabActionButtonState.EXPANDED) 1f else 0f
    }

    // Scale uses the transition's default spec, so its timing can differ from that of alpha.
    val scaleTransition = stateTransition.animateFloat(label = "") { state ->
        if (state == MultipleFabActionButtonState.EXPANDED) 1f else 0f
    }

    // Each transition value is fed as a target into animateFloatAsState, which follows it with its
    // own default animation, so the applied alpha and scale trail the transition values.
    val alpha by animateFloatAsState(targetValue = alphaTransition.value, label = "")
    val scale by animateFloatAsState(targetValue = scaleTransition.value, label = "")

    Row(
        modifier = Modifier
            .alpha(alpha)
            .scale(scale),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With labels hidden, only the icon button is drawn and the 10dp spacer is dropped with
        // the label.
        if (showLabel) {
            FilledTonalButton(
                onClick = { item.onSubFabItemClicked() },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = Color(0xFF3884FC)
                )
            ) {
                // Both the text and its surrounding button call onSubFabItemClicked, so a tap on
                // the text is handled by the text's own clickable.
                Text(
                    text = item.label,
                    modifier = Modifier
                        .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                        .clickable { item.onSubFabItemClicked() },
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }

        // Padding applied after the 48dp size leaves 40dp for the button itself; the test tag is
        // the item's label as a string.
        SmallFloatingActionButton(
            onClick = { item.onSubFabItemClicked() },
            modifier = Modifier
                .size(48.dp)
                .padding(4.dp)
                .testTag(item.label.toString()),
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = Color.White
        ) {
            // The label also serves as the icon's accessibility description.
            Icon(
                painter = item.icon,
                contentDescription = item.label,
                tint = Color.White,
            )
        }
    }
}
