/*
 * Turns a per-item content-type function into an index-based one by passing items[index] to it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
