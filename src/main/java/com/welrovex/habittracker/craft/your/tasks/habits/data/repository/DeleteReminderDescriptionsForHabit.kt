package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Removes the reminder descriptions stored under this habit id and the YES_NO_HABIT type ordinal.
 */
internal suspend fun CheckListHabitRepositoryImpl.deleteReminderDescriptionsForHabit(habitId: Long) {
    reminderDescriptionDao.deleteAllReminderDescriptionsByHabitIdAndType(
        habitType = HabitType.YES_NO_HABIT.ordinal, habitId = habitId
    )
}
