/*
 * Invoking it navigates the held NavController to the same route string that
 * ImportExportNavigation uses.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.navigation.NavController

internal class ImportExportNavigationSecond(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("habit_data_import_export_screen")
    }
}
