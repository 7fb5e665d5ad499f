package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import com.welrovex.habittracker.craft.your.tasks.PurchaseListener
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.export_import_screen.ExportImportScreenViewModel

/**
 * Single nav graph for the habit feature. startDestination must equal one of the routes registered
 * below, or NavHost fails when it builds the graph. The callbacks are only forwarded to screens;
 * none is called here.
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

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {

        // This route is a plain string literal rather than a Screen route, so every navigate call
        // to it must use exactly the same text.
        composable("habit_data_import_export_screen") {
            // hiltViewModel here is scoped to this back stack entry, so the view model is cleared
            // once the entry is popped.
            val viewModel = hiltViewModel<ExportImportScreenViewModel>()
            ExportImportScreenRoute(
                navController = navController,
                onBackup = backUp,
                onRestore = restore,
                isDarkTheme = isDarkTheme,
                viewModel = viewModel,
                isSubscribed = isSubscribed
            )
        }


        composable(
            route = "habit_tile_type_select_screen",
            enterTransition = habitTileTypeSelectEnter,
            exitTransition = habitTileTypeSelectExit
        ) {
            habitTileTypeSelectScreen(
                navController = navController,
                isSubscribed = isSubscribed,
                isDarkTheme = isDarkTheme,
                onRateApp = rateApp
            )
        }

        composable(
            route = "all_habits_manage_screen",
            enterTransition = allHabitsManageEnter,
            exitTransition = allHabitsManageExit
        ) {
            allHabitsManageScreen(
                navController = navController,
                isSubscribed = isSubscribed,
                isDarkTheme = isDarkTheme
            )
        }

        // Onboarding also has no transitions and falls back to the NavHost defaults.
        composable("onboarding_screen") {
            onboardingScreen(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )
        }
        // The exit slides down over 700 ms, written inline unlike the other exits, so the paywall
        // leaves in the direction of a bottom sheet.
        composable(
            route = "paywall_screen",
            enterTransition = paywallEnter,
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    animationSpec = tween(700)
                )
            }
        ) {
            paywallScreen(
                navController = navController,
                listener = listener,
                purchasePackageClickError = purchasePackageClickError,
                isSubscribed = isSubscribed,
                openManageSubscription = openManageSubscription
            )
        }

        composable(
            route = Screen.Settings.route,
            enterTransition = settingsEnter,
            exitTransition = settingsExit
        ) {
            settingsScreen(
                isDarkTheme = isDarkTheme,
                navController = navController,
                onRateApp = rateApp,
                isSubscribed = isSubscribed,
                onNonFiveStarRating = nonFiveStarRating
            )
        }
        composable(
            route = Screen.ArchievedHabitsScreen.route,
            enterTransition = archivedHabitsEnter,
            exitTransition = archivedHabitsExit
        ) {
            archivedHabitsScreen(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )
        }
        // No enter or exit transition is given, so this screen uses the NavHost default
        // animations.
        composable(route = Screen.AllHabitScreen.route) {
            // rateApp is bound to fiveStarRating here, while the tile type select and settings
            // screens receive the plain rateApp callback.
            allHabitScreen(
                habitTileType = habitTileType,
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed,
                rateApp = fiveStarRating,
                onNonFiveStarRating = nonFiveStarRating,
                onGoToPremiumClick = onGoToPremiumScreenClick,
                yesNoHabitScreenVisit = onYesNoHabitScreenVisit,
                onChecklistHabitScreenVisit = onChecklistHabitScreenVisit
            )
        }
        // navArguments must match the placeholders in Screen.AnalyticsScreen.route, or the
        // arguments are not parsed from the route.
        composable(
            route = Screen.AnalyticsScreen.route,
            arguments = Screen.AnalyticsScreen.navArguments,
            enterTransition = analyticsEnter,
            exitTransition = analyticsExit
        ) {
            analyticsScreen(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed,
                onGoToPremiumClick = onGoToPremiumScreenClick,
                onFiveStarRating = fiveStarRating,
                onNonFiveStarRating = nonFiveStarRating
            )
        }
        // Same rule as analytics: the arguments list and the route placeholders must stay in step.
        composable(
            route = Screen.YesNoHabitScreen.route,
            arguments = Screen.YesNoHabitScreen.navArguments,
            enterTransition = yesNoHabitEnter,
            exitTransition = yesNoHabitExit
        ) {
            yesNoHabitScreen(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )
        }
        composable(
            route = Screen.CheckListHabitScreen.route,
            arguments = Screen.CheckListHabitScreen.navArguments,
            enterTransition = checkListHabitEnter,
            exitTransition = checkListHabitExit
        ) {
            checkListHabitScreen(
                navController = navController,
                isDarkTheme = isDarkTheme,
                isSubscribed = isSubscribed
            )
        }

    }
}
