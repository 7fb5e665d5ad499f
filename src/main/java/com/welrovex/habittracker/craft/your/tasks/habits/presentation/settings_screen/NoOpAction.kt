/*
 * A shared no-argument callable that does nothing when invoked and returns Unit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
