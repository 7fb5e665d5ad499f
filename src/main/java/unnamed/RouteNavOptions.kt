/*
 * Pops back to all_habit_screen, saving the popped entries' state.
 */
package unnamed

import androidx.navigation.NavOptionsBuilder

internal object RouteNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("all_habit_screen", RoutePopUpToSaveState)
        // Avoids stacking a duplicate copy of the top destination.
        navigate.launchSingleTop = true
    }
}
