/*
 * Turns a flow of checklist record item lists into a flow of checklist habit progress lists. Each
 * emitted list is mapped by ChecklistProgressMapCollector using the stored habitId.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListRecordItemWithDescription
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: every collect starts a fresh upstream collection wrapped in
 * ChecklistProgressMapCollector for habitId.
 */
class ChecklistHabitProgressFlow(
    private val upstream: Flow<List<CheckListRecordItemWithDescription>>,
    private val habitId: Long
) : Flow<List<CheckListHabitProgress>> {

    /**
     * Suspends until upstream completes or fails. Each emitted list goes through the wrapping
     * collector, which forwards the mapped results to the caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<List<CheckListHabitProgress>>) {
        upstream.collect(ChecklistProgressMapCollector(collector, habitId))
    }
}
