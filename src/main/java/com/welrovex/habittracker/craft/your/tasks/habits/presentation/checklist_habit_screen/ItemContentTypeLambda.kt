/*
 * Maps an index to its array item, then to that item's content type.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

class ItemContentTypeLambda(
    private val contentType: ((Any) -> Any?),
    private val items: Array<Any>
) : (Int) ->  Any? {
    override fun invoke(index: Int): Any? {


        // An index outside the array throws.
        return contentType.invoke(
            items[index]
        )

    }

}
