/*
 * Manages reminders in habitReminder, which is shared between habit kinds told apart by habitType,
 * so lookups pair habitId with habitType. Reminders belong to a reminderDate and carry a status
 * flag that the update queries switch.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderEntity
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {

    /**
     * REPLACE overwrites a reminder with the same key and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReminder(habitReminderEntity: ReminderEntity): Long

    /**
     * If the changed row clashes with another row's unique key, that other row is removed so the
     * update goes through.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReminder(habitReminderEntity: ReminderEntity)

    @Delete
    suspend fun deleteReminder(habitReminderEntity: ReminderEntity)

    @Query("SELECT * FROM habitReminder WHERE habitId = :habitId AND reminderDate = :date  AND habitType = :habitType ORDER BY habitReminderId ASC")
    fun getRemindersByDate(habitId: Long,habitType:Int, date: String): Flow<List<ReminderEntity>>

    @Query("SELECT * FROM habitReminder WHERE habitId = :habitId AND  habitType = :habitType ORDER BY habitReminderId ASC")
    fun getAllRemindersByHabitIdAndHabitType(habitId: Long,habitType:Int): Flow<List<ReminderEntity>>

    @Query("SELECT * FROM habitReminder WHERE habitReminderId = :id AND habitType = :habitType")
    fun getReminderById(id: Long,habitType: HabitType): Flow<ReminderEntity?>

    @Query("DELETE FROM habitReminder WHERE habitId = :habitId  AND habitType = :habitType")
    suspend fun deleteRemindersByHabitId(habitId: Long, habitType: Int)


    /**
     * Sets status on every reminder of the habit and type for that date.
     */
    @Query("UPDATE habitReminder SET status = :status WHERE habitId LIKE :habitId AND habitType LIKE :habitType AND reminderDate LIKE :date")
    suspend fun updateTodayRemindersOnHabitCompletition(habitId: Long, habitType: Int, date: String, status : Boolean)



    /**
     * Clears status only for reminders later than time on that date and leaves earlier ones as
     * they are; reminderTime compares as text.
     */
    @Query("UPDATE habitReminder SET status = 0 WHERE habitId = :habitId AND habitType = :habitType AND reminderDate = :date AND reminderTime > :time")
    suspend fun  unsetReminderByDateHabitIdTypeGreaterThanLocalTime(habitId: Long, habitType: Int, date: String, time: String)

    /**
     * Not suspend and returns a plain list, so it runs on the calling thread. Room by default
     * refuses such queries on the main thread.
     */
    @Query("SELECT * FROM habitReminder WHERE habitId = :habitId AND habitType = :habitType AND reminderDate = :date AND reminderTime > :time")
    fun getReminderByDateHabitIdTypeGreaterThanLocalTime(habitId: Long, habitType: Int, date: String, time: String) : List<ReminderEntity>
}
