package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Removes the reminder descriptions stored under this habit id and the CHECKLIST_GOAL_DAILY type ordinal.
 */
internal suspend fun CheckListHabitRepositoryImpl.deleteReminderDescriptionsForHabit(habitId: Long) {
    reminderDescriptionDao.deleteAllReminderDescriptionsByHabitIdAndType(
        habitType = HabitType.CHECKLIST_GOAL_DAILY.ordinal, habitId = habitId
    )
}
