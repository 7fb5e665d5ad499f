/*
 * Returns null as the content type for any key it is given.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

object ItemsNullContentType : (Any?) -> Any? {
	override fun invoke(key: Any?): Any? = null
}
