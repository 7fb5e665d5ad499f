/*
 * Navigates to one of two routes, chosen by a subscription flag captured when the object is built.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import androidx.navigation.NavController

internal class SubscriptionNavigation(
    private val isSubscribed: Boolean,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // The flag is never updated, so a change in subscription needs a new instance. True goes
        // to the archived screen and false goes to the paywall.
        if (isSubscribed) {
            navController.navigate("habit_archieved_screen") { }
        } else {
            navController.navigate("paywall_screen") { }
        }
    }
}
