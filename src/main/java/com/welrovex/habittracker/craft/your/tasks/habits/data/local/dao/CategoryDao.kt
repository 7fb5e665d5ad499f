/*
 * Reads, adds and removes habitCategory rows; getCategories emits again each time the table
 * changes.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CategoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {

    @Query("select * from habitCategory")
    fun getCategories() : Flow<List<CategoryEntity>>

    /**
     * On a key conflict the insert is skipped and Room returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCategory(category: CategoryEntity) : Long

    @Query("DELETE FROM habitCategory WHERE category_id = :id")
    suspend fun deleteCategory(id: Long)
}
