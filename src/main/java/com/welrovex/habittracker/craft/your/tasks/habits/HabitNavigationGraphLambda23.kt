package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.navigation.NavBackStackEntry

internal object HabitNavigationGraphLambda23 :
    (androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>) -> androidx.compose.animation.ExitTransition {
    /**
     * Exit transition: the outgoing screen slides down out of the container over 700 ms.
     */
    override fun invoke(p1: androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>): androidx.compose.animation.ExitTransition {
        return p1.slideOutOfContainer(
            towards = androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = androidx.compose.animation.core.tween(durationMillis = 700)
        )
    }
}
