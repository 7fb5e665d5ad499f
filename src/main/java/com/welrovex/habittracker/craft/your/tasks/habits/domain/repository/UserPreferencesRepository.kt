/*
 * Reads and updates stored preferences, which are a stats view counter and the chosen Theme, both
 * read as Flows.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.repository

import kotlinx.coroutines.flow.Flow

interface UserPreferencesRepository {
    suspend fun getStatsViewCount(): Flow<Int>

    suspend fun updateStatsVisitCount()
    suspend fun updateTheme(theme: Theme)

    suspend fun getTheme(): Flow<Theme>
}
