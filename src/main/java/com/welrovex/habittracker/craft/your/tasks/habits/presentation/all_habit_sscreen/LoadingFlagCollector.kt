/*
 * Sets loadingFlag in the screen state to each emitted boolean and keeps the rest of the state
 * unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingFlagCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._allHabitScreenState.update {
            it.copy(loadingFlag = value)
        }
    }
}
