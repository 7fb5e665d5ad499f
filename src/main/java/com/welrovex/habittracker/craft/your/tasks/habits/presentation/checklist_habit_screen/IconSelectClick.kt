/*
 * Click handler that reports one fixed icon's storedId to the change callback, with one handler
 * per icon.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons

class IconSelectClick(
    private val onIconChange: (Int) -> Unit,
    private val icon : Icons
) : () -> Unit {
    override fun invoke() {

        onIconChange(
            icon.storedId
        )

    }

}
