/*
 * Logs every habit Resource it receives and copies only Success data that is not null into the
 * screen state's habits field.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HabitsResourceCollector(private val viewModel : AllHabitScreenViewModel) : FlowCollector<Resource<List<Habit>>> {
    override suspend fun emit(value: Resource<List<Habit>>) {
        Log.d("tracker_iiok",value.toString())
        // Error, Loading and null data leave the earlier list in place.
        when(value) {
            is Resource.Error -> {
            }

            is Resource.Loading -> {

            }

            is Resource.Success -> {
                if(value.data != null){
                    viewModel._allHabitScreenState.update {
                        // HabitsByCategoryCollector also writes habits, and whichever emits last
                        // wins. Only that collector sorts by priority; this one keeps the arrival
                        // order.
                        it.copy(
                            habits = value.data
                        )
                    }
                }
            }

        }
    }
}
