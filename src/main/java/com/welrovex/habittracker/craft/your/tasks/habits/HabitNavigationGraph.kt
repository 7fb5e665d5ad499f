/*
 * Builds the habit feature's navigation graph. It is one NavHost on the caller's controller, with
 * one destination per screen route, and most destinations set their own enter and exit animations.
 * The caller supplies app-level state (theme, subscription, tile layout) and callbacks (backup,
 * restore, rating, purchase, subscription management), and each screen receives only the subset it
 * uses. Every screen gets the same navController, so moving between screens always goes through
 * the routes registered here.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen.AllHabitManageScreenRoute
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import com.welrovex.habittracker.craft.your.tasks.PurchaseListener
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenViewModel

/**
 * startDestination must name a route registered in this graph, either below or through
 * onBoardingRoute. listener defaults to null and reaches only the paywall, unchanged.
 */
@Composable
fun HabitFeatureNavigation(
    backUp: () -> Unit,
    restore: () -> Unit,
    habitTileType: HabitTileType,
    navController: NavHostController,
    isExpanded: Boolean,
    startDestination: String,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean,
    rateApp: () -> Unit,
    isSubscribed: Boolean,
    openManageSubscription: () -> Unit,
    listener: PurchaseListener? = null,
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (String) -> Unit,
    purchasePackageClickError: (String) -> Unit,
    onGoToPremiumScreenClick: (String) -> Unit,
    onYesNoHabitScreenVisit: () -> Unit,
    onChecklistHabitScreenVisit: () -> Unit,
) {

    // isSubscribed and isDarkTheme are plain parameters rather than state the screens read
    // themselves. A change in either recomposes this host, and the visible destination picks up
    // the new value.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {

        composable("habit_data_import_export_screen") {
            // A hiltViewModel call inside a destination is scoped to that back stack entry. The
            // view model therefore survives while this screen stays on the stack and is cleared
            // once it is popped.
            val viewModel = hiltViewModel<ExportImportScreenViewModel>()
            ExportImportScreenRoute(
                navController = navController,
                backUp = backUp,
                restore = restore,
                isDarkTheme = isDarkTheme,
                viewModel = viewModel,
                isSubscribed = isSubscribed
            )
        }


        composable(
            route = "habit_tile_type_select_screen",
            enterTransition = SlideUpEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            // with makes the destination object the receiver, so its ComposableContent is called
            // with that object in scope and gets the back stack entry it.
            with(HabitTileTypeDestination(
                navController = navController,
                isSubscribed = isSubscribed,
                isDarkTheme = isDarkTheme,
                rateApp = rateApp
            )) { ComposableContent(it) }
        }

        composable(
            route = "all_habits_manage_screen",
            enterTransition = SlideUpEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            // The view model type is inferred from the parameter and is scoped to this entry, the
            // same way as the export/import screen.
            AllHabitManageScreenRoute(
                viewModel = hiltViewModel(),
                navController = navController,
                isSubscribed = isSubscribed,
                isDarkTheme = isDarkTheme
            )
        }

        // This is called in the graph builder's scope, so any routes it registers join this same
        // graph and are reachable through the shared controller.
        onBoardingRoute(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )
        // Only the paywall writes its exit inline, sliding down over 700 ms, while its entry uses
        // the shared PaywallEnterTransition.
        composable(
            route = "paywall_screen",
            enterTransition = PaywallEnterTransition,
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    animationSpec = tween(700)
                )
            }
        ) {
            // The constructor call yields a value that is invoked at once with this, the
            // destination's AnimatedContentScope, and it, the NavBackStackEntry. These match the
            // two inputs of the composable lambda.
            PaywallScreenContent(
                navController = navController,
                purchaseListener = listener,
                purchasePackageClickError = purchasePackageClickError,
                isSubscribed = isSubscribed,
                openManageSubscription = openManageSubscription
            )(this, it)
        }

        composable(
            route = Screen.Settings.route,
            enterTransition = SettingsEnterTransition,
            exitTransition = SettingsExitTransition
        ) {
            // Settings receives nonFiveStarRating but not fiveStarRating.
            SettingsScreenContent(
                isDarkTheme = isDarkTheme,
                navController = navController,
                rateApp = rateApp,
                isSubscribed = isSubscribed,
                nonFiveStarRating = nonFiveStarRating
            )(this, it)
        }
        composable(
            route = Screen.ArchievedHabitsScreen.route,
            enterTransition = SlideUpEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            ArchievedHabitScreenContent(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )(this, it)
        }
        // No transitions are given here, so this destination uses the NavHost defaults.
        composable(route = Screen.AllHabitScreen.route) {
            AllHabitScreenContent(
                habitTileType = habitTileType,
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed,
                fiveStarRating = fiveStarRating,
                nonFiveStarRating = nonFiveStarRating,
                onGoToPremiumScreenClick = onGoToPremiumScreenClick,
                onYesNoHabitScreenVisit = onYesNoHabitScreenVisit,
                onChecklistHabitScreenVisit = onChecklistHabitScreenVisit
            )(this, it)
        }
        // The declared navArguments are parsed from the route's placeholders. Callers must
        // navigate with a route string that fills them in.
        composable(
            route = Screen.AnalyticsScreen.route,
            arguments = Screen.AnalyticsScreen.navArguments,
            enterTransition = ::habitFeatureEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            HabitAnalyticsScreenContent(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed,
                onGoToPremiumScreenClick = onGoToPremiumScreenClick,
                fiveStarRating = fiveStarRating,
                nonFiveStarRating = nonFiveStarRating
            )(this, it)
        }
        // The yes/no and checklist habit screens share one pattern: route arguments, slide up on
        // enter and slide down on exit, and a destination object whose ComposableContent renders
        // the entry.
        composable(
            route = Screen.YesNoHabitScreen.route,
            arguments = Screen.YesNoHabitScreen.navArguments,
            enterTransition = SlideUpEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            with(YesNoHabitDestination(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )) { ComposableContent(it) }
        }
        composable(
            route = Screen.CheckListHabitScreen.route,
            arguments = Screen.CheckListHabitScreen.navArguments,
            enterTransition = SlideUpEnterTransition,
            exitTransition = SlideDownExitTransition
        ) {
            with(CheckListHabitDestination(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )) { ComposableContent(it) }
        }

    }
}
