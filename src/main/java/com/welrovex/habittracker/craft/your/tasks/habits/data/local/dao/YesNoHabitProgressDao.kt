/*
 * Rows in yesNoDailyHabitProgress pair dailyYesNoHabitId with a date and a status. Inserting adds
 * or overwrites a row, and the update flips status on rows that already exist.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface YesNoHabitProgressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertYesNoHabitProgress(yesNoHabitProgressEntity: DailyYesNoHabitProgressEntity): Long

    /**
     * Changes only rows that already exist for that habit and date. If none was inserted, nothing
     * is written.
     */
    @Transaction
    @Query("UPDATE yesNoDailyHabitProgress SET status = :check WHERE dailyYesNoHabitId = :habitId AND date = :date")
    suspend fun updateCheckedOrUncheckByHabitIdDate(habitId: Long, date: String, check: Boolean)

    /**
     * Emits null while no row matches the habit and date, and emits again after inserts or
     * updates.
     */
    @Query("SELECT * FROM yesNoDailyHabitProgress WHERE date = :date AND dailyYesNoHabitId = :habitId")
    fun getYesNoHabitProgressWithDateAndHabitId(date: String, habitId: Long): Flow<DailyYesNoHabitProgressEntity?>


    @Query("SELECT * FROM yesNoDailyHabitProgress WHERE dailyYesNoHabitId = :habitId")
    fun getYesNoHabitProgressWithAndHabitId(habitId: Long): Flow<List<DailyYesNoHabitProgressEntity>>

    @Query("DELETE FROM yesNoDailyHabitProgress WHERE dailyYesNoHabitId = :habitId")
    suspend fun deleteYesNoHabitProgressByHabitIdAndType(habitId: Long)
}
