/*
 * Shows the checklist-habit screen as a navigation destination. The class holds the
 * NavHostController and the theme and subscription flags, and its composable builds the screen's
 * ViewModel through Hilt and hands all of them to CheckListHabitScreenRoute, with isTrackerFlow
 * fixed to false.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen.CheckListHabitScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen.CheckListHabitScreenViewModel

class CheckListHabitDestination(
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val isSubscribed: Boolean
) {
    @Composable
    fun AnimatedContentScope.ComposableContent(navBackStackEntry: NavBackStackEntry) {
        // hiltViewModel ties the ViewModel to the current back-stack entry, so it survives
        // recomposition and is cleared once that entry leaves the stack.
        val viewModel = hiltViewModel<CheckListHabitScreenViewModel>()
        CheckListHabitScreenRoute(
            navController = navController,
            isTrackerFlow = false,
            checkListHabitScreenViewModel = viewModel,
            isDarkTheme = isDarkTheme,
            isSubscribed = isSubscribed
        )
    }
}
