/*
 * A singleton callable whose invocation has no effect and just returns Unit.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal object NoOpLambdaAction : () -> Unit {
    override fun invoke() = Unit
}
