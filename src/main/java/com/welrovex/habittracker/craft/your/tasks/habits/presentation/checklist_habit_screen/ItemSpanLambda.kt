/*
 * Index-based span lookup: it fetches the array item and calls the item-based span function with
 * the grid scope as its receiver.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope.( Any) -> GridItemSpan),
    private val items: Array<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(spanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {

        // Invoking an extension lambda passes the receiver first.
        return span.invoke(
            spanScope, items[index]
        )

    }
}
