/*
 * Function object that forwards each invocation to the supplied back-navigation callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

class NavigateBackAction(
    private val onNavigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onNavigateBack()
    }
}
