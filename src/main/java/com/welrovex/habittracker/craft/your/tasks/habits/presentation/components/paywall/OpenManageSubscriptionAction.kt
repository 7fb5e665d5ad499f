package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

/**
 * Function object; each invocation calls the supplied manage-subscription callback exactly once.
 */
class OpenManageSubscriptionAction(
    private val openManageSubscription: () -> Unit
) : () -> Unit {
    override fun invoke() {
        openManageSubscription()
    }
}
