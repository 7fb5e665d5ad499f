/*
 * Builds the settings destination. On each composition it gets a Hilt-provided
 * SettingsScreenViewModel. It passes that ViewModel, with the navigation controller, the theme and
 * subscription flags and the two callbacks held since construction, to SettingsScreenRoute.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen.SettingsScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen.SettingsScreenViewModel

/**
 * The flags are fixed at construction, and both callbacks are only forwarded here, so when they
 * run is decided inside SettingsScreenRoute.
 */
class SettingsScreenContent(
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val rateApp: () -> Unit,
    private val isSubscribed: Boolean,
    private val nonFiveStarRating: (message: String) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<SettingsScreenViewModel>()
        SettingsScreenRoute(
            navController = navController,
            isDarkTheme = isDarkTheme,
            viewModel = viewModel,
            rateApp = rateApp,
            isSubscribed = isSubscribed,
            nonFiveStarRating = nonFiveStarRating
        )
    }
}
