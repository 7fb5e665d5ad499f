package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.time.LocalDate

/**
 * Routes of the graph, with the arguments the view models read from their SavedStateHandle. -1
 * means "none" for an id, as the view models expect; every argument has a default, so a bare
 * route opens the screen for a new habit.
 */
sealed class Screen(val route: String) {
    object Settings : Screen(HabitDestinations.SETTINGS_SCREEN)
    object ArchievedHabitsScreen : Screen(HabitDestinations.HABIT_ARCHIEVED_SCREEN)
    object AllHabitScreen : Screen(HabitDestinations.ALL_HABIT_SCREEN)

    object AnalyticsScreen : Screen("${HabitDestinations.HABIT_ANALYTICS_SCREEN}?habitId={habitId}&habitType={habitType}") {
        val navArguments: List<NamedNavArgument>
            get() = listOf(longArgument("habitId"), navArgument("habitType") { type = NavType.IntType; defaultValue = -1 })

        fun createRoute(habitId: Long, habitType: Int) =
            "${HabitDestinations.HABIT_ANALYTICS_SCREEN}?habitId=$habitId&habitType=$habitType"
    }

    object YesNoHabitScreen : Screen("${HabitDestinations.YES_NO_HABIT_SCREEN}?habitId={habitId}&categoryId={categoryId}") {
        val navArguments: List<NamedNavArgument>
            get() = listOf(longArgument("habitId"), longArgument("categoryId"))
    }

    object CheckListHabitScreen : Screen("${HabitDestinations.CHECKLIST_HABIT_SCREEN}?habitId={habitId}&categoryId={categoryId}&date={date}") {
        val navArguments: List<NamedNavArgument>
            get() = listOf(
                longArgument("habitId"), longArgument("categoryId"),
                navArgument("date") { type = NavType.StringType; defaultValue = LocalDate.now().toString() }
            )
    }
}

private fun longArgument(name: String) = navArgument(name) { type = NavType.LongType; defaultValue = -1L }
