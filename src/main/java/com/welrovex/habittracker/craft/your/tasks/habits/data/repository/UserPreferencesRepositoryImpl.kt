/*
 * Keeps the user's theme choice and a stats-visit counter in a Preferences DataStore. The theme is
 * stored as its enum ordinal and read back by indexing Theme.entries, so reordering Theme changes
 * what stored values mean.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.UserPreferencesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserPreferencesRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : UserPreferencesRepository {


    val themeKey = intPreferencesKey(name = "theme")

    val statsVisitCount = intPreferencesKey(name = "statsVisitCount")

    override suspend fun updateTheme(theme: Theme) {
        dataStore.edit {
            it[themeKey] = theme.ordinal
        }
    }

    override suspend fun getTheme(): Flow<Theme> = flow {
        dataStore.data.map {
            // An unset key falls back to SYSTEM_DEFAULT's ordinal, so a fresh store reads as the
            // system theme.
            it[themeKey] ?: Theme.SYSTEM_DEFAULT.ordinal
        }.collect {
            emit(Theme.entries[it])
        }
    }

    override suspend fun updateStatsVisitCount() {
        dataStore.edit {
            // Reading and writing inside one edit block makes the increment a single atomic
            // update; the first call turns an absent count, read as 0, into 1.
            val currentValue = it[statsVisitCount] ?: 0
            it[statsVisitCount] = currentValue + 1
        }
    }

    override suspend fun getStatsViewCount(): Flow<Int> = flow {
        dataStore.data.map {
            // The flow re-emits on every store change, starting at 0 before any visit is recorded.
            it[statsVisitCount] ?: 0
        }.collect {
            emit(it)
        }
    }
}
