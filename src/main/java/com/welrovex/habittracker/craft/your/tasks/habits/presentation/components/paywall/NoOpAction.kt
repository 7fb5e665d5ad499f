package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

/**
 * Singleton function object whose invocation does nothing and returns Unit.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No op
    }
}
