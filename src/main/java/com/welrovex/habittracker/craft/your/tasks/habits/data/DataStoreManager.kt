/*
 * Persists app settings (theme, visit and review-dialog counters, two one-way flags, and the habit
 * tile choice) in a single preferences DataStore taken from the application context. Each setting
 * pairs a suspend writer, which changes one key inside `edit`, with a reader that returns a cold
 * Flow. The reader maps the data stream to that key, substitutes a default when the key is absent,
 * and re-emits each value. Nothing is read until a returned Flow is collected. Each collection
 * then emits the current value and again after every later write.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.welrovex.habittracker.craft.your.tasks.habits.di.dataStore
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class DataStoreManager @Inject constructor(@ApplicationContext appContext: Context) {
    /**
     * The string passed to each key is the name stored on disk, so changing it loses saved values;
     * for example, `habitTileUsed` is saved under "habitTileType".
     */
    val themeKey = intPreferencesKey("theme")
    val statsVisitCount = intPreferencesKey("statsVisitCount")
    val noOfTimesReviewDialogShown = intPreferencesKey("noOfTimesReviewDialogShown")
    val isReviewSubmittedToPlayStore =
        booleanPreferencesKey("isReviewSubmittedToPlayStore")
    val isOnBoardingShowed = booleanPreferencesKey("isOnBoardingShowed")
    val habitTileUsed = intPreferencesKey("habitTileType")

    private val settingsDataStore: DataStore<Preferences> = appContext.dataStore

    suspend fun updateTheme(theme: Theme) {
        settingsDataStore.edit {
            // The theme is stored as its ordinal, so reordering the Theme constants changes which
            // theme a saved value decodes to.
            it[themeKey] = theme.ordinal
        }
    }

    suspend fun getTheme(): Flow<Theme> = flow {
        val theme = settingsDataStore.data
            .map {
                it[themeKey] ?: Theme.SYSTEM_DEFAULT.ordinal
            }
        theme.collect {
            // The stored ordinal indexes back into `Theme.entries`; an absent key yields
            // SYSTEM_DEFAULT.
            emit(Theme.entries[it])
        }
    }

    suspend fun updateStatsVisitCount() {
        settingsDataStore.edit {
            // The read and the increment share one `edit` transaction, which DataStore serializes,
            // so concurrent calls do not drop counts; an absent key starts at 0, so the first call
            // stores 1.
            var visitCount = it[statsVisitCount] ?: 0
            visitCount++
            it[statsVisitCount] = visitCount
        }
    }

    suspend fun getStatsViewCount(): Flow<Int> = flow {
        val visitCount = settingsDataStore.data
            .map {
                it[statsVisitCount] ?: 0
            }
        visitCount.collect {
            emit(it)
        }
    }

    suspend fun updateReviewDialogCount() {
        settingsDataStore.edit {
            var dialogShownCount = it[noOfTimesReviewDialogShown] ?: 0
            dialogShownCount++
            it[noOfTimesReviewDialogShown] = dialogShownCount
        }
    }

    suspend fun getReviewDialogCount(): Flow<Int> = flow {
        val dialogShownCount = settingsDataStore.data
            .map {
                it[noOfTimesReviewDialogShown] ?: 0
            }
        dialogShownCount.collect {
            emit(it)
        }
    }

    suspend fun updateIsReviewSubmittedToPlayStore() {
        settingsDataStore.edit {
            // This flag and the onboarding flag are only ever set to true; no method here resets
            // them.
            it[isReviewSubmittedToPlayStore] = true
        }
    }

    suspend fun IsReviewSubmittedToPlayStore(): Flow<Boolean> = flow {
        val reviewSubmitted = settingsDataStore.data.map {
            it[isReviewSubmittedToPlayStore] ?: false
        }
        reviewSubmitted.collect {
            emit(it)
        }
    }

    suspend fun updateIsOnBoardingShowed() {
        settingsDataStore.edit {
            it[isOnBoardingShowed] = true
        }
    }

    suspend fun IsOnBoardingShowed(): Flow<Boolean> = flow {
        val IsOnBoardingShowed = settingsDataStore.data.map {
            it[isOnBoardingShowed] ?: false
        }
        IsOnBoardingShowed.collect {
            emit(it)
        }
    }

    suspend fun updateHabitTileType(habitTileType: Int) {
        settingsDataStore.edit {
            // The raw Int is stored without checking it against `HabitTileType`.
            it[habitTileUsed] = habitTileType
        }
    }

    suspend fun getHabitTileType(): Flow<HabitTileType> = flow {
        val habitTileType = settingsDataStore.data.map {
            // An absent key becomes ordinal 0, the first `HabitTileType` entry.
            it[habitTileUsed] ?: 0
        }.map { tileType ->
            // Unknown stored values fall back to the heat map tile
            HabitTileType.entries.find { it.ordinal == tileType } ?: HabitTileType.HEAT_MAP_TYPE
        }
        habitTileType.collect {
            emit(it)
        }
    }
}
