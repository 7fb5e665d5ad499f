/*
 * Supplies an enter animation that slides a navigation destination upward into its container.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object HabitEnterSlideUp {

    /**
     * Needs this object and a transition scope as receivers, e.g. with(HabitEnterSlideUp) {
     * invoke() } inside enterTransition; tween(700) lasts 700 ms.
     */
    operator fun AnimatedContentTransitionScope<NavBackStackEntry>.invoke(): EnterTransition {
        return slideIntoContainer(
            towards = SlideDirection.Up,
            animationSpec = tween(700)
        )
    }
}
