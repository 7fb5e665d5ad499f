/*
 * Declares the Room database that holds eight entity tables and hands out one DAO per data area.
 * Room generates the concrete subclass at build time, so generated code implements each abstract
 * getter. Column conversions come from EnumTypeConverter, registered once for the whole database.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CategoryEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListItemRecordEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ChecklistItemEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.YesNoHabitEntity

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CategoryDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListItemDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListItemRecordDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDescriptionDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.YesNoHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.YesNoHabitProgressDao

/**
 * Room refuses to open an existing file at an older version unless a matching migration or
 * fallback is supplied when the database is built. The autoMigrations list is empty, so raising
 * version 55 after an entity change needs such a path.
 */
@Database(
    entities = [CategoryEntity::class, YesNoHabitEntity::class, DailyYesNoHabitProgressEntity::class, CheckListHabitEntity::class, ChecklistItemEntity::class, CheckListItemRecordEntity::class, ReminderEntity::class, ReminderDescriptionEntity::class],
    autoMigrations = [

    ], version = 55
)

/**
 * Declaring the converter on the database makes its conversions available to every listed entity
 * and DAO without per-class annotations.
 */
@TypeConverters(EnumTypeConverter::class)
abstract class HabitDatabase() : RoomDatabase() {
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getYesNoHabitDao(): YesNoHabitDao
    abstract fun getYesNoHabitProgressDao(): YesNoHabitProgressDao
    abstract fun getCheckListHabitDao(): CheckListHabitDao
    abstract fun getCheckListItemDao(): CheckListItemDao
    abstract fun getCheckListItemRecordDao(): CheckListItemRecordDao
    abstract fun getReminderDao(): ReminderDao
    abstract fun getReminderDescriptionDao(): ReminderDescriptionDao


    companion object {
        private var instance: HabitDatabase? = null
        const val DATABASE_NAME = "habit_db"
    }

}
