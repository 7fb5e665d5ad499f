/*
 * Registers the all-habits management destination on a navigation graph. It builds the screen with
 * a Hilt view model and passes on the caller's controller and flags. The flags are the values
 * captured when this builder ran.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen.AllHabitManageScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen.AllHabitManageScreenViewModel

fun NavGraphBuilder.allHabitManageRoute(
    navController: NavHostController,
    isDarkTheme: Boolean,
    isSubscribed: Boolean
) {
    composable(
        HabitDestinations.ALL_HABITS_MANAGE_SCREEN
    ) {
        // hiltViewModel scopes the view model to this back stack entry, so it survives
        // recomposition and is cleared once the destination is popped.
        val viewModel: AllHabitManageScreenViewModel = hiltViewModel()
        AllHabitManageScreenRoute(
            navController = navController,
            viewModel = viewModel,
            isDarkTheme = isDarkTheme,
            isSubscribed = isSubscribed
        )
    }
}
