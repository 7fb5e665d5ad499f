/*
 * Supplies a navigation exit animation as a function object, which can be passed straight to
 * NavHost transition parameters.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

/**
 * A stateless singleton, so every use shares the same instance.
 */
internal object SlideDownExitTransition :
    (androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> androidx.compose.animation.ExitTransition {
    /**
     * Exit transition: the outgoing screen slides down out of the container over 700 ms.
     */
    override fun invoke(transitionScope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>): androidx.compose.animation.ExitTransition {
        // The content slides fully past the container's bottom edge, and the tween uses the
        // default easing.
        return transitionScope.slideOutOfContainer(
            towards = androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = androidx.compose.animation.core.tween(durationMillis = 700)
        )
    }
}
