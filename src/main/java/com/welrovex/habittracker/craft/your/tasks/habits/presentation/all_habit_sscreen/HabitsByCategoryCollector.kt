/*
 * Stores each emitted habit list in the screen state's habits field, sorted by priority from
 * highest to lowest.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HabitsByCategoryCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<List<Habit>> {
    override suspend fun emit(value: List<Habit>) {
        viewModel.apply {
            _allHabitScreenState.update {
                it.copy(
                    habits = value.sortedWith(HabitPriorityComparator())
                )
            }
        }
    }
}
