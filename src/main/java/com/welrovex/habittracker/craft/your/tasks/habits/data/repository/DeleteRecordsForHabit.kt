/*
 * Deletes the checklist item records tied to the given habit id through the DAO.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

internal suspend fun CheckListHabitRepositoryImpl.deleteRecordsForHabit(habitId: Long) {
    checkListItemRecordDao.deleteRecordsByHabitId(habitId)
}
