package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object HabitNavigationGraphLambda22 :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    /**
     * Enter transition: the incoming screen slides up into the container over 700 ms.
     */
    override fun invoke(p1: androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return p1.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = androidx.compose.animation.core.tween(durationMillis = 700)
        )
    }
}
