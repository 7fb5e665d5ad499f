/*
 * Declares persistence for yes/no habits: saving with a Resource-wrapped status, reading by id,
 * deleting, checking or unchecking a day's progress, switching reminders for a date, and archiving
 * or restoring. Reads return Flows to collect.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

interface YesNoHabitRepository {


    suspend fun createOrUpdateYesNoHabit(yesNoHabit: YesNoHabit): Flow<Resource<CreateOrUpdateHabitStatus>>

    suspend fun getYesNoHabitById(habitId: Long): Flow<YesNoHabit>
    /**
     * Differs from getYesNoHabitById in being non-suspending and emitting a nullable habit, so
     * collectors must handle null.
     */
    fun getYesNoHabitById1(habitId: Long): Flow<YesNoHabit?>

    suspend fun deleteYesNoHabit(habitId: Long)

    suspend fun checkOrUncheckYesNoDailyProgress(
        date: LocalDate,
        checkOrUncheck: Boolean,
        habitId: Long
    )

    suspend fun getYesNoHabitProgressById(habitId: Long): Flow<List<YesNoHabitProgress>>


    suspend fun switchOffOrOnRemindersByDateAndHabitId(
        habitId: Long,
        date: LocalDate
    )

    suspend fun archieveYesNoHabit(habitId: Long)


    suspend fun unAchieveYesNoHabit(habitId: Long)

    suspend fun getArchievedHabits(): Flow<List<YesNoHabit>>
}
