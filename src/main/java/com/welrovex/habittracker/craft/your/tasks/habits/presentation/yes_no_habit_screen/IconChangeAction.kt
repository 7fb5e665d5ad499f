/*
 * Binds an icon-change callback to one Icons value, so a no-argument click handler can pass that
 * icon's storedId.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons

private class IconChangeAction(private val onIconChange: (Int) -> Unit, private val icon: Icons): () -> Unit{
    override fun invoke() {
        onIconChange(icon.storedId)
    }
}
