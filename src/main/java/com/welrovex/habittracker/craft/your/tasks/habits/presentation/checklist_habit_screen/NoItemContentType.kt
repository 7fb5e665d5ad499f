/*
 * Content-type function that returns null for every item.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

object NoItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null

    }
}
