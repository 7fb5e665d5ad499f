/*
 * A cold flow that maps each emitted list of stored yes/no progress entities to domain progress
 * objects. Every collect call starts a fresh collection of the upstream flow through
 * YesNoHabitProgressMapCollector.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class YesNoHabitProgressFlow(
    private val upstream: Flow<List<DailyYesNoHabitProgressEntity>>
) : Flow<List<YesNoHabitProgress>> {

    override suspend fun collect(collector: FlowCollector<List<YesNoHabitProgress>>) {
        upstream.collect(YesNoHabitProgressMapCollector(collector))
    }
}
