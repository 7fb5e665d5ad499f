/*
 * Navigation options that pop back to all_habit_screen with saved state, without stacking a
 * duplicate top destination.
 */
package unnamed

import androidx.navigation.NavOptionsBuilder

internal object NavigateClearingBackStack : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("all_habit_screen", ClearBackStackSaveState)
        builder.launchSingleTop = true
    }
}
