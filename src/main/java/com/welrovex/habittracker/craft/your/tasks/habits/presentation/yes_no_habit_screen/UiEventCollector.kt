package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the view model's UI events: on [YesNoHabitScreenViewModel.UiEvent.GoBack] it navigates
 * to the all-habits screen, removing this screen from the back stack.
 */
private class UiEventCollector(
    private val `value$navController`: NavController
) : FlowCollector<YesNoHabitScreenViewModel.UiEvent> {
    /**
     * Other event types are ignored.
     */
    override suspend fun emit(event: YesNoHabitScreenViewModel.UiEvent) {
        when (event) {
            is YesNoHabitScreenViewModel.UiEvent.GoBack -> `value$navController`.navigate("all_habit_screen") {
                // Removes this screen from the back stack, so Back does not return here after
                // leaving.
                popUpTo("yes_no_habit_screen") { inclusive = true }
                // Avoids stacking a second all-habits screen if it is already on top.
                launchSingleTop = true
                restoreState = true
            }
            else -> { /* noop: not handled */ }
        }
    }
}
