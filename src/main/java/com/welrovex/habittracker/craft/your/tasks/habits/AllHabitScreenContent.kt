/*
 * Wraps the all-habits screen as a callable composable. The constructor captures the tile type,
 * navigation controller, theme and subscription flags, and the rating, premium and habit-screen
 * callbacks. Each invocation gets a Hilt view model and passes everything to AllHabitScreenRoute.
 * It must run inside a composition that provides a ViewModel store owner.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen.AllHabitScreenViewModel
import unnamed.AllHabitScreenRoute

internal class AllHabitScreenContent(
    private val habitTileType: HabitTileType,
    private val navController: NavHostController,
    private val isDarkTheme: Boolean,
    private val isSubscribed: Boolean,
    private val fiveStarRating: () -> Unit,
    private val nonFiveStarRating: (String) -> Unit,
    private val onGoToPremiumScreenClick: (String) -> Unit,
    private val onYesNoHabitScreenVisit: () -> Unit,
    private val onChecklistHabitScreenVisit: () -> Unit
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        Log.d("navdebug", "m,cm,")
        // this requests the Local ViewModel store owner or throws an exception if there is none present
        val viewModel: AllHabitScreenViewModel = hiltViewModel()

        // The third argument is passed by position among named ones, so it must stay in that
        // parameter slot of AllHabitScreenRoute.
        AllHabitScreenRoute(
            habitTileType = habitTileType,
            navController = navController,
            false,
            allHabitScreenViewModel = viewModel,
            isDarkTheme = isDarkTheme,
            isSubscribed = isSubscribed,
            fiveStarRating = fiveStarRating,
            nonFiveStarRating = nonFiveStarRating,
            onGoToPremiumScreenClick = onGoToPremiumScreenClick,
            onYesNoHabitScreenVisit = onYesNoHabitScreenVisit,
            onChecklistHabitScreenVisit = onChecklistHabitScreenVisit
        )
    }
}
