/*
 * Writes each emitted category list into the view model's screen state, replacing the earlier
 * list, and then logs it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CategoryListCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<List<Category>> {
    override suspend fun emit(value: List<Category>) {
        // update retries the copy if the state changes concurrently, so the other state fields are
        // kept.
        viewModel._allHabitScreenState.update {
            it.copy(categoryList = value)
        }
        Log.d("catego",value.toString())

    }
}
