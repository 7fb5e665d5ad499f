/*
 * Copies each emitted habit count into totalNoOfHabit of the screen state; copy leaves every other
 * state field as it was.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class CountCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel._allHabitScreenState.update {
            it.copy(totalNoOfHabit = value)
        }
    }
}
