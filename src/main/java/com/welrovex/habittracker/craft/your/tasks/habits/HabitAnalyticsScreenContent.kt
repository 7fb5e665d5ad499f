/*
 * Wraps the habit analytics screen as a callable composable. The constructor captures the
 * navigation controller, theme and subscription flags, and the premium and rating callbacks. Each
 * invocation gets a Hilt-provided HabitAnalyticsScreenViewModel and forwards it, with the captured
 * values, to HabitAnalyticsScreenRoute.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen.HabitAnalyticsScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen.HabitAnalyticsScreenViewModel

internal class HabitAnalyticsScreenContent(
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val isSubscribed: Boolean,
    private val onGoToPremiumScreenClick: (String) -> Unit,
    private val fiveStarRating: () -> Unit,
    private val nonFiveStarRating: (String) -> Unit,
) {
    /**
     * The view model is resolved on every composition from the current store owner, so its
     * lifetime follows that owner rather than this wrapper instance.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // this requests the Local ViewModel store owner or throws an exception if there is none present
        val viewModel: HabitAnalyticsScreenViewModel = hiltViewModel()

        // Every argument is named, so the order here need not match the route's parameter order.
        HabitAnalyticsScreenRoute(
            navController = navController,
            viewModel = viewModel,
            isDarkTheme = isDarkTheme,
            isSubscribed = isSubscribed,
            onGoToPremiumScreenClick = onGoToPremiumScreenClick,
            fiveStarRating = fiveStarRating,
            nonFiveStarRating = nonFiveStarRating
        )
    }
}
