/*
 * Builds a bare version 2 database with plain SQLite, runs MIGRATION_2_3 on it directly and checks
 * the tile colour column of both habit tables afterwards.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.welrovex.habittracker.craft.your.tasks.habits.di.MIGRATION_2_3
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HabitDatabaseMigrationTest {
    @Test
    fun migration2To3SetsTheTileColourOfEveryHabitOfBothKinds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Creates only the columns the migration touches, with two rows per table whose colours
        // differ (0 and 9).
        val version2 = object : SupportSQLiteOpenHelper.Callback(2) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                for (table in listOf("YesNoHabitEntity", "CheckListHabitEntity")) {
                    db.execSQL("CREATE TABLE $table (habitId INTEGER PRIMARY KEY, streakGirdTileColor INTEGER)")
                    db.execSQL("INSERT INTO $table VALUES (1, 0), (2, 9)")
                }
            }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("v2.db").callback(version2).build()
        )
        // Opening for write creates the file and runs onCreate, so the tables exist before the
        // migration runs.
        val db = helper.writableDatabase
        MIGRATION_2_3.migrate(db)
        for (table in listOf("YesNoHabitEntity", "CheckListHabitEntity")) {
            db.query("SELECT streakGirdTileColor FROM $table").use { rows ->
                while (rows.moveToNext()) assertEquals(5, rows.getInt(0))
                assertEquals(2, rows.count)
            }
        }
        helper.close()
    }
}
