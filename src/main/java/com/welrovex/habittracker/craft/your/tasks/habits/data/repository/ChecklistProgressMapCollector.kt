package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListRecordItemWithDescription
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
@param flow Downstream collector that receives the per-day progress list
@param habitId Id of the habit the progress belongs to
*/
class ChecklistProgressMapCollector(
    private val flow: FlowCollector<List<CheckListHabitProgress>>,
    private val habitId: Long
) : FlowCollector<List<CheckListRecordItemWithDescription>> {
    /**
     * Recomputes the whole per-day list on every upstream emission: 2 of 5 checked gives 0.4. Days
     * appear in first-seen order, and ids stay null.
     */
    override suspend fun emit(value: List<CheckListRecordItemWithDescription>) {
        // One progress entry per day: share of checked items on that day
        val checkListHabitProgress = value.groupBy { it.checkListItem.date }
            .map { itemPerDay ->
                CheckListHabitProgress(
                    habitId = habitId,
                    progress = itemPerDay.value.count { it.checkListItem.isCheckListItemChecked }.toFloat() / itemPerDay.value.size,
                    date = LocalDate.parse(itemPerDay.key),
                    id = null,
                )
            }
        // There is one downstream emission per upstream list, and an empty list emits an empty
        // progress list.
        flow.emit(checkListHabitProgress)
    }
}
