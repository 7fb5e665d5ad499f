/*
 * Navigates to the all-habit route, pops any existing copy of it with its state saved, then
 * restores saved state, keeping a single instance on top.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.navigation.NavHostController

internal class NavigateToAllHabitScreen(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.navigate("all_habit_screen") {
            popUpTo("all_habit_screen") {
                saveState = true
                inclusive = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
