/*
 * Adapts an item-based span function to the scope-and-index form the grid calls, looking each item
 * up in the items array.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemsArraySpan(
	private val span: (LazyGridItemSpanScope.(item: Any) -> GridItemSpan),
	private val items: Array<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

	override
	/**
	 * The span parameter is the scope, passed as the receiver to the stored this.span.
	 */
	fun invoke(span: LazyGridItemSpanScope, real: Int): GridItemSpan = this.span(span, items[real])
}
