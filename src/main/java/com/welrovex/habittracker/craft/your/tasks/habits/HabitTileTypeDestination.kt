/*
 * Shows the habit tile type screen as a navigation destination. Its composable builds the
 * ViewModel through Hilt and forwards the subscription and theme flags, the NavHostController and
 * a rate-app callback to HabitTileTypeRoute.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen.HabitTileTypeRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen.HabitTileTypeViewModel

class HabitTileTypeDestination(
    private val isSubscribed: Boolean,
    private val isDarkTheme: Boolean,
    private val navController: NavHostController,
    private val rateApp: () -> Unit
) {

    @Composable
    fun AnimatedContentScope.ComposableContent(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<HabitTileTypeViewModel>()
        // The ViewModel is scoped to the current back-stack entry. rateApp is passed on unchanged
        // as rateUs, so the caller's callback runs whenever the route invokes it.
        HabitTileTypeRoute(
            isSubscribed = isSubscribed,
            isDarkTheme = isDarkTheme,
            navController = navController,
            viewModel = viewModel,
            rateUs = rateApp
        )
    }
}
