/*
 * Pops back to all_habit_screen saving state, then launches single-top, like
 * NavigateClearingBackStack.
 */
package unnamed

import androidx.navigation.NavOptionsBuilder

internal object NavigateToAllHabit : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("all_habit_screen", PopUpToSaveState)
        builder.launchSingleTop = true
    }
}
