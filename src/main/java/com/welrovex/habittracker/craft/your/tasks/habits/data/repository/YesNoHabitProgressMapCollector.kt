/*
 * Maps each list of stored yes/no progress entities to domain progress objects element by element,
 * then passes the result to the wrapped collector with size and order kept.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeYesOrNoProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress

import kotlinx.coroutines.flow.FlowCollector

class YesNoHabitProgressMapCollector(
    private val collector: FlowCollector<in List<YesNoHabitProgress>>
) : FlowCollector<List<DailyYesNoHabitProgressEntity>> {

    /**
     * Suspends until the downstream collector has handled the list.
     */
    override suspend fun emit(value: List<DailyYesNoHabitProgressEntity>) {
        collector.emit(value.map { it.toHabitTypeYesOrNoProgress() })
    }
}
