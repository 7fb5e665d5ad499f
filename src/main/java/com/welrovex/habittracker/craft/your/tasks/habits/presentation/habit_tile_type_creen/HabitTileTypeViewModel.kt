/*
 * Exposes the stored habit tile type and review-submitted flag as read-only StateFlows and sends
 * changes to DataStoreManager. At creation, two coroutines collect the repository flows and copy
 * each value into private MutableStateFlows. The update functions write only to the repository and
 * never set the local flows directly.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HabitTileTypeViewModel @Inject constructor(
    private val userPreferencesRepository: DataStoreManager
) : ViewModel() {

    /**
     * HEAT_MAP_TYPE is exposed until the repository's first value arrives.
     */
    private val _habitTileType = MutableStateFlow(HabitTileType.HEAT_MAP_TYPE)
    val habitTileType: StateFlow<HabitTileType> = _habitTileType.asStateFlow()

    private val _reviewState = MutableStateFlow(false)
    val reviewState: StateFlow<Boolean> = _reviewState.asStateFlow()

    /**
     * The raw Int goes to the repository with no range check here.
     */
    fun updateHabitTileType(type: Int) {
        viewModelScope.launch {
            Log.d("habittile1", type.toString())
            userPreferencesRepository.updateHabitTileType(type)
        }
    }

    fun updateIsReviewSubmittedToPlayStore() {
        viewModelScope.launch {
            userPreferencesRepository.updateIsReviewSubmittedToPlayStore()
        }
    }

    init {
        // Mirror the stored preferences into the exposed state
        viewModelScope.launch {
            userPreferencesRepository.getHabitTileType().collect { type ->
                _habitTileType.update { type }
            }
        }

        viewModelScope.launch {
            userPreferencesRepository.IsReviewSubmittedToPlayStore().collect { isSubmitted ->
                _reviewState.update { isSubmitted }
            }
        }
    }
}
