/*
 * Room table of checklist points; each row ties one description to a habit id and is keyed by
 * column itemId.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "checklistItem")
data class ChecklistItemEntity(
    @ColumnInfo(name = "itemId")
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val habitId: Long,
    val checkListPointDescription: String
)
