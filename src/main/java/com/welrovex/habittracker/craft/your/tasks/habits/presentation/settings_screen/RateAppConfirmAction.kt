/*
 * Turns a supplied rating function into a callable, and each invocation calls that function once.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal class RateAppConfirmAction(
    private val rateApp: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        rateApp()
    }
}
