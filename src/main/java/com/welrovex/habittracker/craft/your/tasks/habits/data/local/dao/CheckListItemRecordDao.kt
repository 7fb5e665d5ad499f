/*
 * Keeps per-date records of checklist items in checklistItemRecord, each tied to a habitId, a
 * checkListItemId and a date, with checkListItem holding whether it was ticked. Reads return
 * CheckListRecordItemWithDescription, loaded with related rows in one transaction. Deletes trim
 * records by habit, item, record id or date range. The counts tally ticked and total records up to
 * a date.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListItemRecordEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListRecordItemWithDescription
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckListItemRecordDao {

    /**
     * With REPLACE, a record with an existing key is overwritten, so the same call both creates
     * and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCheckListItemRecord(checkListItemRecord: CheckListItemRecordEntity): Long

    @Transaction
    @Query("SELECT * FROM checklistItemRecord ORDER BY id ASC")
    fun getAllChecklistRecordItems(): Flow<List<CheckListRecordItemWithDescription>>

    @Transaction
    @Query("SELECT * FROM checklistItemRecord WHERE date = :date ORDER BY id ASC")
    fun getAllChecklistRecordItemsByDate(date: String): Flow<List<CheckListRecordItemWithDescription>>


    @Transaction
    @Query("SELECT * FROM checklistItemRecord WHERE habitId = :habitId ORDER BY id ASC")
    fun getCheckListRecordItemsByHabitId(habitId: Long): Flow<List<CheckListRecordItemWithDescription>>


    /**
     * Returns each item id once, however many dates it has records for. It suspends and returns a
     * plain list, not a Flow.
     */
    @Query("SELECT DISTINCT checkListItemId FROM checklistItemRecord WHERE habitId = :habitId")
    suspend fun getDistinctChecklistItemIdFromHabitId(habitId: Long): List<Long>

    /**
     * deleteAboveDate uses >= and deleteBelowDate uses <, so for one date the two split the
     * habit's records with no overlap and no gap. Dates compare as text.
     */
    @Query("DELETE FROM checklistItemRecord WHERE habitId = :habitId AND date >= :date")
    suspend fun deleteAboveDate(date: String, habitId: Long)

    @Query("DELETE FROM checklistItemRecord WHERE habitId = :habitId AND date < :date")
    suspend fun deleteBelowDate(date: String, habitId: Long)


    @Query("DELETE FROM checklistItemRecord WHERE checkListItemId = :checkListItemId AND date = :givenDate")
    suspend fun deleteRecordsByItemIdAndDate(checkListItemId: Long, givenDate: String)

    @Query("DELETE FROM checklistItemRecord WHERE habitId = :habitId")
    suspend fun deleteRecordsByHabitId(habitId: Long)


    /**
     * Matches the record's own id column, not checkListItemId.
     */
    @Query("DELETE FROM checklistItemRecord WHERE id = :id")
    suspend fun deleteRecordByChecklistItemId(id: Long)

    @Query("DELETE FROM checklistItemRecord WHERE checkListItemId = :id AND date >= :date")
    suspend fun deleteRecordByCheckListItemIdAndDateGreaterThanEqualTo(id: Long, date: String)

    @Query("DELETE FROM checklistItemRecord WHERE checkListItemId = :checkListItemId")
    suspend fun deleteRecordsByItemId(checkListItemId: Long)


    /**
     * Counts ticked records of one item on or before date; Room stores true as 1. For example, an
     * item ticked on two of three earlier dates gives 2.
     */
    @Query("SELECT COUNT(*) FROM checklistItemRecord WHERE checkListItemId = :id AND date <= :date AND checkListItem = 1")
    suspend fun getCountOfItemByCheckListItemIdAndDate(id: Long, date: String): Long

    /**
     * Counts the ticked records of the habit up to date. Paired with
     * getCountOfTotalTasksByDateAndHabitId this gives done over total, for example 3 of 5.
     */
    @Query("SELECT COUNT(*) FROM checklistItemRecord WHERE habitId = :habitId AND date <= :date AND checkListItem = 1")
    suspend fun getCountOfDoneTasksByDateAndHabitId( habitId: Long,date: String): Long

    @Query("SELECT COUNT(*) FROM checklistItemRecord WHERE habitId = :habitId AND date <= :date")
    suspend fun getCountOfTotalTasksByDateAndHabitId(habitId: Long, date: String): Long

    @Transaction
    @Query("SELECT * FROM checklistItemRecord WHERE habitId = :habitId AND date = :date ORDER BY id ASC")
    fun getCheckListRecordItemsByHabitIdAndDate(habitId: Long,date: String): Flow<List<CheckListRecordItemWithDescription>>


    /**
     * Sets the status of the one record with this id, among the habit's records for that date.
     */
    @Query("UPDATE checklistItemRecord SET checkListItem = :status WHERE id = :recordId AND habitId = :habitId AND date = :date")
    suspend fun updateCheckListItemRecodByDateHabitId(recordId: Long , habitId: Long, date:String, status: Boolean)


    /**
     * The argument named habitId is compared with checkListItemId. So this sets the status of one
     * item's records on that date, not of a whole habit.
     */
    @Query("UPDATE checklistItemRecord SET checkListItem = :isChecked  WHERE checkListItemId = :habitId AND date = :date")
    suspend fun updateIsCheckListItemChecked(habitId: Long, date: String, isChecked: Boolean)
}
