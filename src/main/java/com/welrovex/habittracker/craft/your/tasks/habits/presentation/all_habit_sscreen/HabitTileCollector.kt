/*
 * Mirrors each emitted tile type into the view model's _habitTileType state after logging it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HabitTileCollector(private val viewModel: AllHabitScreenViewModel) : FlowCollector<HabitTileType> {
    override suspend fun emit(value: HabitTileType) {
        Log.d("habittile102",value.toString())
        // The lambda ignores the current value, so this is a plain replacement.
        viewModel._habitTileType.update {
            value
        }
    }
}
