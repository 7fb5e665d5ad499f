/*
 * Each invocation calls the held feedback callback with an empty string argument.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal class SendFeedbackDialogAction(
    private val sendFeedBack: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        sendFeedBack.invoke("")
    }
}
