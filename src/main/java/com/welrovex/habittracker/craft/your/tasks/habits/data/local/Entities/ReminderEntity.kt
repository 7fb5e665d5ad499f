/*
 * Stores one dated reminder as a Room row, linked to its schedule and its habit only by plain Long
 * ids.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Raw SQL must use the renamed columns habitReminderId, reminderDate, reminderTime and status, not
 * the property names.
 */
@Entity(tableName = "habitReminder")
data class ReminderEntity(
    @ColumnInfo(name = "habitReminderId")
    @PrimaryKey(autoGenerate = true)
    val id : Long? = null ,
    val reminderDescriptionId: Long  ,
    val habitId: Long,
    val habitType: Int ,
    @ColumnInfo(name = "reminderDate")
    val date: String ,
    @ColumnInfo(name = "reminderTime")
    val time: String ,
    @ColumnInfo(name = "status")
    val isActive: Boolean
)
