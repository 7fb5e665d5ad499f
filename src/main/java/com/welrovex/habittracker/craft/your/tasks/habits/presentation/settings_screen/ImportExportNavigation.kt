/*
 * A no-argument callable that navigates the held NavController to the fixed import/export route
 * string each time it is invoked.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.navigation.NavController

internal class ImportExportNavigation(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("habit_data_import_export_screen")
    }
}
