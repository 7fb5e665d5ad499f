/*
 * Stores reminder descriptions in habitReminderDescription. The queries select them by habitType
 * plus habitId, and all rows can also be read at once.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDescriptionDao {

    /**
     * REPLACE overwrites a description with the same key and returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminderDescription(reminderDescriptionEntity: ReminderDescriptionEntity): Long


    @Query("SELECT * FROM habitReminderDescription WHERE habitType = :habitType AND habitId = :habitId")
    fun getAllReminderDescriptionsByHabitIdAndType(habitType: Int,habitId: Long): Flow<List<ReminderDescriptionEntity>>


    @Query("DELETE FROM habitReminderDescription WHERE habitType = :habitType AND habitId = :habitId")
    suspend fun deleteAllReminderDescriptionsByHabitIdAndType(habitType: Int, habitId: Long)

    /**
     * Reads every description of every habit as a one-off list, not a Flow.
     */
    @Query("SELECT * FROM habitReminderDescription")
    suspend fun getAllReminders() : List<ReminderDescriptionEntity>

}
