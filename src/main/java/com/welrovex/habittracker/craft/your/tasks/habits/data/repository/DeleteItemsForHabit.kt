/*
 * Deletes the checklist items tied to the given habit id through the DAO.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

internal suspend fun CheckListHabitRepositoryImpl.deleteItemsForHabit(habitId: Long) {
    checkListItemDao.deleteItemsByHabitId(habitId)
}
