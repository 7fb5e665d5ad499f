/*
 * Holds app-wide UI state as read-only StateFlows: theme, onboarding flag, readiness, subscription
 * status and habit tile type. The init block starts one coroutine per DataStoreManager preference
 * flow and mirrors each emission into its MutableStateFlow for as long as viewModelScope lives. It
 * also sets isReady after a fixed delay and asks RevenueCat for the customer's entitlements.
 * Subscription status is written from two places: the asynchronous RevenueCat callback and direct
 * calls to updateSubscribedInfo1, and whichever writes last wins.
 */
package com.welrovex.habittracker.craft.your.tasks

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.hasActiveEntitlements
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val userPreferencesRepository: DataStoreManager
) : ViewModel() {


    /**
     * Holds the Theme's ordinal as an Int and shows SYSTEM_DEFAULT until the stored theme is
     * emitted.
     */
    private val _themeState = MutableStateFlow(Theme.SYSTEM_DEFAULT.ordinal)
    val themeState = _themeState.asStateFlow()

    private val _isOnBoardingShowed = MutableStateFlow(false)
    val isOnBoardingShowed: StateFlow<Boolean> = _isOnBoardingShowed.asStateFlow()

    private val _isReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = _isReady.asStateFlow()

    private val _isSubscribed = MutableStateFlow(false)
    val isSubscribed:StateFlow<Boolean> = _isSubscribed.asStateFlow()

    val _habitTileType = MutableStateFlow(HabitTileType.HEAT_MAP_TYPE)
    val habitTileType: StateFlow<HabitTileType> = _habitTileType.asStateFlow()

    init {
        updateSubscribedInfo()
        viewModelScope.launch {
                // isReady turns true after 1000 ms whether or not the preference flows have
                // emitted yet.
                delay(1000)
            _isReady.value = true
        }
        viewModelScope.launch {
            // collect suspends for as long as the flow keeps emitting. Each collector therefore
            // needs its own launch, or the collectors after it would never start.
            userPreferencesRepository.getTheme().collect { theme ->
                _themeState.update {
                    theme.ordinal
                }
            }
        }

        viewModelScope.launch {
            userPreferencesRepository.IsOnBoardingShowed().collect { isShowed ->
                _isOnBoardingShowed.update { isShowed }
            }
        }

        viewModelScope.launch {
            userPreferencesRepository.getHabitTileType().collect { type ->
                Log.d("habittiletty" , type.toString())
                _habitTileType.update {
                    type
                }

            }
        }
    }


    fun updateSubscribedInfo(){
        viewModelScope.launch {
            // The result arrives through callbacks, so isSubscribed stays false until one of them
            // runs.
            Purchases.sharedInstance.getCustomerInfoWith (
                onError = {
                    _isSubscribed.update {
                        // A failed lookup counts as not subscribed and overwrites an earlier true
                        // value.
                        false
                    }
                },
                onSuccess = {customerInfo ->
                    _isSubscribed.update {
                        customerInfo.entitlements.hasActiveEntitlements()
                    }
                }
            )
        }
    }
    /**
     * Sets the subscription state directly, without asking RevenueCat.
     */
    fun updateSubscribedInfo1(isSubscribed:Boolean){
        Log.d("ssdd" , "ssssddd3")
            _isSubscribed.update {
                isSubscribed
            }
    }



}
