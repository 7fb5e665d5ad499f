/*
 * Writes each emitted tile index into selectedTileIndex of the screen state and leaves the other
 * fields as they were.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SelectedIndexCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel._allHabitScreenState.update {
            it.copy(selectedTileIndex = value)
        }

    }
}
