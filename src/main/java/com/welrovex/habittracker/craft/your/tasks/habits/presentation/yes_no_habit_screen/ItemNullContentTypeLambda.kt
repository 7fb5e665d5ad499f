/*
 * Returns null as the content type for every index, but reading items[index] first throws for
 * positions outside the list.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

internal class ItemNullContentTypeLambda(
	private val items: List<Any>
) : (Int) -> Any? {

	override fun invoke(real: Int): Any? {
		items[real]
		return null
	}
}
