/*
 * Room table recording, for a habit, a date and a checklist item, whether that item was checked;
 * the flag is stored in column checkListItem.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "checklistItemRecord")
data class CheckListItemRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val habitId: Long,
    val date: String,
    val checkListItemId: Long,
    @ColumnInfo(name = "checkListItem")
    val isCheckListItemChecked: Boolean
)
