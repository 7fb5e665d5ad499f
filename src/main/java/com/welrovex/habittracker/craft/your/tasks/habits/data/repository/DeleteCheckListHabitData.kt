/*
 * Deletes a checklist habit along with its reminder descriptions, records and items, each in its
 * own coroutine on the given scope.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CheckListHabitRepositoryImpl.deleteCheckListHabitData(
    scope: CoroutineScope,
    habitId: Long
) {
    // The jobs are not awaited, so this returns at once and the order the deletions finish in is
    // not fixed.
    scope.launch {
        deleteReminderDescriptionsForHabit(habitId)
    }
    scope.launch {
        deleteRecordsForHabit(habitId)
    }
    scope.launch {
        deleteItemsForHabit(habitId)
    }
    scope.launch {
        deleteCheckListHabitRow(habitId)
    }
}
