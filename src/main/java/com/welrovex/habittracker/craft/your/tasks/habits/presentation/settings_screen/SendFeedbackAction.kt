/*
 * Turns a string-taking feedback callback into a no-argument callable that always passes an empty
 * string.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

internal class SendFeedbackAction(
    private val sendFeedBack: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        sendFeedBack.invoke("")
    }
}
