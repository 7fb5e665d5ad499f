/*
 * Mirrors the stored theme preference as an ordinal for the settings screen, collecting it from
 * DataStoreManager at construction and writing user choices back through it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.settings_screen

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsScreenViewModel @Inject constructor(
    private val userPreferencesRepository: DataStoreManager
) : ViewModel() {

    /**
     * Holds the Theme ordinal rather than the enum, starting at SYSTEM_DEFAULT until the first
     * stored value arrives.
     */
    private val _themeState = MutableStateFlow(Theme.SYSTEM_DEFAULT.ordinal)
    val themeState: StateFlow<Int> = _themeState.asStateFlow()

    init {
        viewModelScope.launch {
            // This collection lasts for the ViewModel's lifetime, so each later emission replaces
            // the state.
            userPreferencesRepository.getTheme().collect { theme ->
                _themeState.update { theme.ordinal }
            }
        }
    }

    /**
     * Only persists the choice; themeState is changed solely by the collector in init.
     */
    fun updateTheme(theme: Theme) {
        viewModelScope.launch {
            userPreferencesRepository.updateTheme(theme)
        }
    }
}
