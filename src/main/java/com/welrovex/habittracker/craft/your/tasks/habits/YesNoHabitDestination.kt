/*
 * Shows the yes/no habit screen as a navigation destination. Its composable builds the ViewModel
 * through Hilt and passes it to YesNoHabitScreenRoute along with the NavHostController and the
 * theme and subscription flags.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen.YesNoHabitScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen.YesNoHabitScreenViewModel

class YesNoHabitDestination(
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val isSubscribed: Boolean,
){
    @Composable
    fun AnimatedContentScope.ComposableContent(navBackStackEntry: NavBackStackEntry) {
        // hiltViewModel ties the ViewModel to the current back-stack entry, so it is kept across
        // recomposition and cleared when the entry is popped.
        val viewModel = hiltViewModel<YesNoHabitScreenViewModel>()
        // isExpanded is always false from this destination. The navigate callback pops the top
        // back-stack entry, which returns to the screen below it.
        YesNoHabitScreenRoute(
            navController = navController,
            isExpanded = false,
            yesNoScreenViewModel = viewModel,
            isDarkTheme = isDarkTheme,
            navigate = { navController.popBackStack() },
            isSubscribed = isSubscribed
        )
    }
}
