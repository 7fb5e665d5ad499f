/*
 * Marks onboarding as shown by asking DataStoreManager to update its flag from a coroutine bound
 * to this ViewModel's lifetime.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingScreenViewModel @Inject constructor(
    private val userPreferencesRepository:DataStoreManager
) :ViewModel(){
    /**
     * Returns at once, because the write runs asynchronously in viewModelScope, so callers cannot
     * wait for it to finish.
     */
    fun update() {
        viewModelScope.launch {
            userPreferencesRepository.updateIsOnBoardingShowed()
        }
    }
}
