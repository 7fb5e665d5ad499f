/*
 * Queries and changes checklist habits in checkListHabit, mostly loaded with their related rows as
 * CheckListHabitWithReminders. Archiving only sets is_archieve: the active queries filter it out,
 * and getArchievedHabits selects it, so archived habits stay stored. The date queries compare the
 * date argument with startDate and endDate. Each Flow emits again when the tables it reads change.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ChecklistItemEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.CheckListHabitWithReminders
import kotlinx.coroutines.flow.Flow

@Dao
interface CheckListHabitDao {
    @Transaction
    @Query("SELECT * FROM checklistHabit WHERE is_archieve = 0 ORDER BY checkListHabitId ASC")
    fun getHabitsWithProgressAndRemindersAndCheckList(): Flow<List<CheckListHabitWithReminders>>

    /**
     * A habit is kept when date lies within startDate..endDate, both ends included. The date is a
     * String, so the comparison is text ordering and is right only for a format that sorts like
     * dates.
     */
    @Transaction
    @Query("SELECT * FROM checklistHabit WHERE is_archieve = 0 AND startDate <= :date AND endDate >= :date ORDER BY checkListHabitId ASC")
    fun getHabitsWithProgressAndRemindersAndCheckListByDate(date: String): Flow<List<CheckListHabitWithReminders>>

    @Transaction
    @Query("SELECT * FROM checklistHabit WHERE is_archieve = 1 ORDER BY checkListHabitId ASC")
    fun getArchievedHabits(): Flow<List<CheckListHabitWithReminders>>

    /**
     * Sets the flag only. The habit and its related rows stay, and unArchieveHabit brings it back
     * into the active queries.
     */
    @Transaction
    @Query("UPDATE checklistHabit set is_archieve = 1 WHERE checkListHabitId = :habitId")
    suspend fun archieveHabit(habitId: Long)

    @Transaction
    @Query("UPDATE checklistHabit set is_archieve = 0 WHERE checkListHabitId = :habitId")
    suspend fun unArchieveHabit(habitId: Long)

    @Transaction
    @Query("SELECT * FROM checklistHabit WHERE is_archieve = 0 AND startDate <= :date AND endDate >= :date AND categoryId = :categoryId ORDER BY checkListHabitId ASC")
    fun getHabitsWithProgressAndRemindersAndCheckListByDateAndCategory(date: String,categoryId: Long): Flow<List<CheckListHabitWithReminders>>

    @Transaction
    @Query("SELECT * FROM checklistHabit WHERE is_archieve = 0 ORDER BY checkListHabitId ASC")
    fun getAllHabitsWithProgressAndRemindersAndCheckList(): Flow<List<CheckListHabitWithReminders>>

    /**
     * Unlike the queries above, this one ignores is_archieve and endDate and returns bare entities
     * without related rows.
     */
    @Query("SELECT * FROM checkListHabit WHERE startDate <= :date ORDER BY checkListHabitId ASC")
    fun getChecklistHabitByDate(date: Long): Flow<List<CheckListHabitEntity>>


    @Query("SELECT * From checkListHabit WHERE checkListHabitId = :habitId")
    fun getChecklistHabitById(habitId: Long): Flow<CheckListHabitEntity>


    @Query("DELETE FROM checkListHabit WHERE checkListHabitId = :id")
    suspend fun DeleteChecklistHabitById(id: Long)




    @Query("SELECT * FROM checkListHabit WHERE startDate <= :date AND categoryId = :categoryId ORDER BY checkListHabitId ASC")
    fun getChecklistHabitByDateAndCategory(date: Long, categoryId: Long): Flow<List<CheckListHabitEntity>>


    /**
     * With IGNORE, a duplicate key leaves the stored habit unchanged and Room returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChecklistDailyHabit(habit: CheckListHabitEntity): Long

    @Delete
    suspend fun deleteChecklistDailyHabit(habit: CheckListHabitEntity)



    /**
     * The row is matched by primary key. An update that would break a constraint is skipped
     * silently because of IGNORE.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun updateChecklistDailyHabit(habit: CheckListHabitEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCheckListItem(checkListItem: ChecklistItemEntity) // Inserting CheckList Item

    // Flow to get the current CheckList Habit with the current progress, reminders, and checklist items
    @Transaction
    @Query("SELECT * FROM checkListHabit WHERE checkListHabitId = :id and startDate <= :date")
    fun getCheckListHabitByDateAndId(id: Long, date: String): Flow<CheckListHabitWithReminders?>

    @Transaction
    @Query("SELECT * FROM checkListHabit WHERE checkListHabitId = :id ORDER BY startDate DESC")
    fun getCheckListHabitById(id: Long): Flow<CheckListHabitWithReminders>


    /**
     * Deletes by categoryId. The argument named habitId holds the category id, so all checklist
     * habits of that category go.
     */
    @Query("DELETE FROM checkListHabit WHERE categoryId = :habitId")
    suspend fun deleteCheckListHabitFromCategory(habitId: Long)


    /**
     * Counts only habits that are not archived, and emits again as the table changes.
     */
    @Query("SELECT COUNT(*) FROM checkListHabit where is_archieve = 0")
    fun getCountOfCheckListHabits(): Flow<Int>
}
