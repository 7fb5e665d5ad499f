/*
 * Supplies a navigation enter animation as a function object, which can be passed straight to
 * NavHost transition parameters.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

/**
 * A stateless singleton, so every use shares the same instance.
 */
internal object SlideUpEnterTransition :
    (androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> androidx.compose.animation.EnterTransition {
    /**
     * Enter transition: the incoming screen slides up into the container over 700 ms.
     */
    override fun invoke(transitionScope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>): androidx.compose.animation.EnterTransition {
        // The content slides in from below the container's bottom edge, and the tween uses the
        // default easing.
        return transitionScope.slideIntoContainer(
            towards = androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = androidx.compose.animation.core.tween(durationMillis = 700)
        )
    }
}
