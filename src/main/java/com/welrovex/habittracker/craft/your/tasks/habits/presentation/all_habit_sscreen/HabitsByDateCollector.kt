/*
 * Handles the habit list for a date, which arrives wrapped in a Resource. Only a Success with
 * non-null data reaches the screen state, where it is stored in allHabitsByDate.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HabitsByDateCollector(private val viewModel : AllHabitScreenViewModel) : FlowCollector<Resource<List<Habit>>> {
    override suspend fun emit(value: Resource<List<Habit>>) {
        // Error and Loading change nothing, so the last successful list stays in the state.
        when (value) {
            is Resource.Error -> {
            }

            is Resource.Loading -> {

            }

            is Resource.Success -> {
                if (value.data != null) {
                    viewModel._allHabitScreenState.update {
                        it.copy(allHabitsByDate = value.data)
                    }
                    // The tag includes a random number, so each log line gets its own tag.
                    Log.d("allhb+${Random.nextInt()}", "${value.data}")
                }
            }
        }
    }
}
