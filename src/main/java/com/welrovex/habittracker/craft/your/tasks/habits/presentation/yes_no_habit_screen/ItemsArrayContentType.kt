/*
 * Maps a grid index to a content type by applying the item-based contentType function to
 * items[index].
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

internal class ItemsArrayContentType(
	private val contentType: ((item: Any) -> Any?),
	private val items: Array<Any>
) : (Int) -> Any? {
	override fun invoke(real: Int): Any? {
		return contentType(items[real])
	}
}
