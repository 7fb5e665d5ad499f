/*
 * Maps an index to its array item, then to that item's key. Out-of-range indices throw.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

class ItemKeyLambda(
    private val key: ((Any) -> Any),
    private val items: Array<Any>
) : (Int) -> Any {


    override fun invoke(index: Int): Any {
        return key.invoke(
            items[index]
        )

    }
}
