/*
 * Stores the items of each checklist habit in checklistItem, linked to the habit by habitId; reads
 * come back as a Flow in itemId order.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ChecklistItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckListItemDao {

    /**
     * REPLACE overwrites an existing item with the same key instead of failing; Room returns the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCheckListItem(checkListItem: ChecklistItemEntity) : Long

    @Delete
    suspend fun deleteCheckListItem(checkListItem: ChecklistItemEntity)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateCheckListItem(checkListItem: ChecklistItemEntity)

    /**
     * Only habitId is filtered; the method takes no date.
     */
    @Query("SELECT * FROM checklistItem WHERE habitId = :habitId ORDER BY itemId ASC")
    fun getCheckListItemsByHabitIdAndDate(habitId: Long) : Flow<List<ChecklistItemEntity>>

    /**
     * Removes every item of the habit in one statement.
     */
    @Query("DELETE FROM checklistItem WHERE habitId = :habitId")
    suspend fun deleteItemsByHabitId(habitId: Long)
}
