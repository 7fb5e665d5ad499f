/*
 * Room table of habit categories; each row holds only a title and an id that Room generates,
 * stored in column category_id.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "habitCategory")
data class CategoryEntity(
    @ColumnInfo(name = "category_id")
    @PrimaryKey(autoGenerate = true)
    val categoryId: Long? = null,
    val categoryTitle: String,

)
