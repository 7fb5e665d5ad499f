/*
 * Reads and changes yes/no habits in dailyHabit, loaded with related rows as
 * YesNoDailyHabitWithProgressAndReminders in one transaction. Archiving flips is_archieve, which
 * the active queries exclude and getArchievedHabits selects. The date filters keep habits whose
 * startDate is on or before the given date. Unlike the checklist queries, no end date is checked.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.YesNoHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.YesNoDailyHabitWithProgressAndReminders
import kotlinx.coroutines.flow.Flow

@Dao
interface YesNoHabitDao{

    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE is_archieve = 0 ORDER BY startDate ASC")
    fun getYesNoHabitsWithProgressAndReminders(): Flow<List<YesNoDailyHabitWithProgressAndReminders>>

    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE is_archieve = 1 ORDER BY startDate ASC")
    fun getArchievedHabits(): Flow<List<YesNoDailyHabitWithProgressAndReminders>>

    @Transaction
    @Query("UPDATE dailyHabit set is_archieve = 1 WHERE dailyHabitId = :habitId")
    suspend fun archieveHabit(habitId: Long)

    @Transaction
    @Query("UPDATE dailyHabit set is_archieve = 0 WHERE dailyHabitId = :habitId")
    suspend fun unArchieveHabit(habitId: Long)

    /**
     * Same rows as getYesNoHabitsWithProgressAndReminders, but ordered by dailyHabitId descending
     * instead of by startDate.
     */
    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE is_archieve = 0 ORDER BY dailyHabitId DESC")
    fun getAllYesNoHabitsWithProgressAndReminders(): Flow<List<YesNoDailyHabitWithProgressAndReminders>>


    /**
     * date is a String compared with startDate as text, so the filter holds only for a format that
     * sorts like dates.
     */
    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE is_archieve = 0 AND startDate <= :date ORDER BY dailyHabitId DESC")
    fun getYesNoHabitsWithProgressAndRemindersByDate(date: String): Flow<List<YesNoDailyHabitWithProgressAndReminders>>

    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE is_archieve = 0 AND startDate <= :date AND categoryId = :categoryId ORDER BY dailyHabitId DESC")
    fun getYesNoHabitsWithProgressAndRemindersByDateAndCategoryId(date: String,categoryId: Long): Flow<List<YesNoDailyHabitWithProgressAndReminders>>

    /**
     * REPLACE overwrites the row with the same id, which is how an edit is saved.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertYesNoDailyHabit(habit: YesNoHabitEntity): Long

    @Transaction
    @Query("SELECT * FROM dailyHabit WHERE dailyHabitId = :habitId")
    fun getYesNoHabitWithHabitId(habitId: Long): Flow<YesNoDailyHabitWithProgressAndReminders>

    /**
     * Only the dailyHabit row is deleted here. YesNoHabitProgressDao and ReminderDao have their
     * own deletes by habit id.
     */
    @Transaction
    @Query("DELETE FROM dailyHabit WHERE dailyHabitId = :habitId")
    suspend fun deleteYesNoDailyHabitById(habitId: Long)


    /**
     * The argument named habitId is compared with categoryId, so every yes/no habit of that
     * category is deleted.
     */
    @Query("DELETE FROM dailyHabit WHERE categoryId = :habitId")
    suspend fun deleteYesNoHabitFromCategory(habitId: Long)


    /**
     * Counts habits that are not archived and emits again when dailyHabit changes.
     */
    @Query("SELECT COUNT(*) FROM dailyHabit where is_archieve = 0")
    fun getCountOfYesNoHabits(): Flow<Int>
}
