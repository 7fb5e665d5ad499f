/*
 * Registers the onboarding destination, creating its view model through Hilt and passing the
 * controller, subscription flag and theme flag to the screen.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen.OnBoardingScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen.OnBoardingScreenViewModel

/**
 * The parameter order is isSubscribed then isDarkTheme, the reverse of allHabitManageRoute, so
 * positional callers can silently swap the two booleans.
 */
fun NavGraphBuilder.onBoardingRoute(
    navController: NavHostController,
    isSubscribed: Boolean,
    isDarkTheme: Boolean
) {

    composable(
        route = HabitDestinations.ONBOARDING_SCREEN
    ) {
        val onBoardingViewModel: OnBoardingScreenViewModel = hiltViewModel()
        OnBoardingScreenRoute(
            navController = navController,
            viewModel = onBoardingViewModel,
            isSubscribed = isSubscribed,
            isDarkTheme = isDarkTheme
        )
    }
}
