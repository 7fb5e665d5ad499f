/*
 * Builds the archived-habits destination. On each composition it gets a Hilt-provided
 * ArchievedHabitScreenViewModel. It then passes that ViewModel, with the navigation controller and
 * the two flags given at construction, to ArchievedHabitScreenRoute.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen.ArchievedHabitScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen.ArchievedHabitScreenViewModel

/**
 * The theme and subscription flags are plain values captured when the object is built, so the
 * screen sees a change only through a new instance.
 */
class ArchievedHabitScreenContent(
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val isSubscribed: Boolean
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<ArchievedHabitScreenViewModel>()
        ArchievedHabitScreenRoute(
            navController = navController,
            viewModel = viewModel,
            isDarkTheme = isDarkTheme,
            isSubscribed = isSubscribed
        )
    }
}
