/*
 * Deletes the checklist habit's own row by its id through the DAO.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

internal suspend fun CheckListHabitRepositoryImpl.deleteCheckListHabitRow(habitId: Long) {
    checkListHabitDao.DeleteChecklistHabitById(habitId)
}
