/*
 * Supplies an exit animation that slides a leaving navigation destination down out of its
 * container.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object HabitExitSlideDown {

   /**
    * Needs this object and a transition scope as receivers, e.g. with(HabitExitSlideDown) {
    * invoke() } inside exitTransition; tween(700) lasts 700 ms.
    */
   operator fun AnimatedContentTransitionScope<NavBackStackEntry>.invoke(): ExitTransition {
        return slideOutOfContainer(
            towards = SlideDirection.Down,
            animationSpec = tween(700)
        )
    }
}
