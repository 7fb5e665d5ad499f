package unnamed

import androidx.navigation.NavOptionsBuilder

/**
 * Pops everything above all_habit_screen, which stays because inclusive is left false, and avoids
 * a duplicate top destination.
 */
internal object RouteNavOptions18_1 : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("all_habit_screen", RoutePopUpToSaveState18_1)
        navigate.launchSingleTop = true
    }
}
