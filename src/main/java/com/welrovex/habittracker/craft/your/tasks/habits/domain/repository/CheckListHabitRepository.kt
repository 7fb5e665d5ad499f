/*
 * Declares how checklist habits are saved, read, deleted, archived and restored, and how their
 * daily progress is toggled, either per item or from a widget by date. Reads come back as Flows,
 * and saving reports its outcome through a Resource-wrapped status.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

interface CheckListHabitRepository {


    /**
     * The outcome is emitted as a Resource around CreateOrUpdateHabitStatus rather than returned
     * directly, so callers learn whether the save worked by collecting the Flow.
     */
    suspend fun createOrUpdateCheckListHabit(
        checkListHabit: CheckListHabit, isTrueForPastCompletition: Boolean,
        editDate: LocalDate
    ): Flow<Resource<CreateOrUpdateHabitStatus>>

    /**
     * Takes a date, unlike getCheckListHabitById, which looks the habit up by id alone.
     */
    suspend fun getCheckListHabit(habitId: Long, date: LocalDate): Flow<CheckListHabit>

    suspend fun deleteCheckListHabit(habitId: Long)

    suspend fun toggleDailyProgressOfCheckListHabit(checkListHabitItem: CheckListItem)

    suspend fun getChecklistHabitProgressById(habitId: Long): Flow<List<CheckListHabitProgress>>


    /**
     * Unlike toggleDailyProgressOfCheckListHabit, which takes a CheckListItem, this takes a date,
     * a habit id and an explicit status.
     */
    suspend fun toggleFromWidget(date: LocalDate, habitId: Long, status: Boolean)

    suspend fun archieveChecklistHabit(habitId: Long)
    suspend fun unAchieveChecklistHabit(habitId: Long)

    suspend fun getCheckListHabitById(habitId: Long): Flow<CheckListHabit>

    suspend fun getArchievedHabits(): Flow<List<CheckListHabit>>
}
