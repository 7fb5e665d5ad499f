/*
 * Turns a per-item key function into an index-based one: invoke passes items[index] to key.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

class IndexedItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
