/*
 * Turns an (index, item) key function into an index-only one by looking up items[index] first.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

internal class ItemKeyLambda(
	private val key: ((index: Int, item: Any) -> Any),
	private val items: List<Any>
) : (Int) -> Any {

	override fun invoke(real: Int): Any {
		return key(real, items[real])
	}
}
