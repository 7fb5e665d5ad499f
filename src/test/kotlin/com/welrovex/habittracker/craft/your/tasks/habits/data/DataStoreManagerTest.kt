/*
 * Checks the user preferences repository against the app's DataStore: the defaults on an empty
 * file, values written and read back, and the fallback for a tile type it does not know. Each test
 * starts from a cleared file.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.welrovex.habittracker.craft.your.tasks.habits.di.AppModule
import com.welrovex.habittracker.craft.your.tasks.habits.di.dataStore
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = AppModule.userPreferenceRepo(context)

    // The preferences file outlives one test in this JVM, as it outlives an app start on a phone.
    @Before
    fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test
    fun themeTileTypeOnboardingAndStatsCountAreStoredAndReadBack() = runBlocking {
        // On a cleared file the reads give the defaults: system theme, heat map tiles, onboarding
        // not shown and a stats count of 0.
        assertEquals(Theme.SYSTEM_DEFAULT, preferences.getTheme().first())
        assertEquals(HabitTileType.HEAT_MAP_TYPE, preferences.getHabitTileType().first())
        assertFalse(preferences.IsOnBoardingShowed().first())
        assertEquals(0, preferences.getStatsViewCount().first())

        preferences.updateTheme(Theme.DARK_THEME)
        // The tile type is written as its ordinal and read back as the enum.
        preferences.updateHabitTileType(HabitTileType.SIMPLE_TICK_TYPE.ordinal)
        preferences.updateIsOnBoardingShowed()
        // Each call adds one to the count, so two calls starting from 0 read as 2.
        preferences.updateStatsVisitCount()
        preferences.updateStatsVisitCount()

        assertEquals(Theme.DARK_THEME, preferences.getTheme().first())
        assertEquals(HabitTileType.SIMPLE_TICK_TYPE, preferences.getHabitTileType().first())
        assertTrue(preferences.IsOnBoardingShowed().first())
        assertEquals(2, preferences.getStatsViewCount().first())
    }

    @Test
    fun anUnknownTileTypeReadsAsTheHeatMap() = runBlocking {
        // Ordinal 9 matches no tile type, and the read falls back to the heat map.
        preferences.updateHabitTileType(9)
        assertEquals(HabitTileType.HEAT_MAP_TYPE, preferences.getHabitTileType().first())
    }
}
