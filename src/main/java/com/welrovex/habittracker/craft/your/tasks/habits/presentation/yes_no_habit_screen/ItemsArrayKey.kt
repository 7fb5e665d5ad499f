/*
 * Maps a grid index to a key by applying the item-based key function to items[index].
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

internal class ItemsArrayKey(
	private val key: ((item: Any) -> Any),
	private val items: Array<Any>
) : (Int) -> Any {

	override fun invoke(real: Int): Any {
		return key(items[real])
	}
}
