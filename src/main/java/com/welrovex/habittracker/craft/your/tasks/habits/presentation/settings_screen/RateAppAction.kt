/*
 * Wraps a supplied rating callback and forwards each invocation to it unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal class RateAppAction(
    private val rateApp: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        rateApp.invoke()
    }
}
