/*
 * Adapts a span function that takes the scope, an index and its item into the two-argument form,
 * fetching the item from items.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanLambda(
	private val span: (LazyGridItemSpanScope.(index: Int, item: Any) -> GridItemSpan),
	private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

	/**
	 * The span parameter is the scope here, and this.span is the stored function that receives it.
	 */
	override fun invoke(
		span: LazyGridItemSpanScope, real: Int
	): GridItemSpan = this.span(span, real, items[real])
}
