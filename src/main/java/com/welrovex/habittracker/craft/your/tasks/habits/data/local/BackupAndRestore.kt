package com.welrovex.habittracker.craft.your.tasks.habits.data.local

import android.content.Context
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Backup and restore of the Room database file, and the short vibration the screens give on a tap.
 * A backup first folds the write-ahead log into the main file, so that one file holds every
 * habit. A restore keeps the current file as "<name>-bkp", closes the database and replaces its
 * file (and drops the old -wal and -shm files); Room opens the restored file on its next query.
 */
object BackupAndRestore {
    fun deviceVibration(context: Context) {
        context.getSystemService(Vibrator::class.java)
            ?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun backUp(context: Context, db: HabitDatabase, uri: Uri) {
        db.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        val file = context.getDatabasePath(HabitDatabase.DATABASE_NAME)
        context.contentResolver.openOutputStream(uri)!!.use { output -> file.inputStream().use { it.copyTo(output) } }
    }

    fun restore(context: Context, db: HabitDatabase, uri: Uri) {
        val file = context.getDatabasePath(HabitDatabase.DATABASE_NAME)
        val backup = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        db.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        file.copyTo(context.getDatabasePath(HabitDatabase.DATABASE_NAME + DATABASE_BACKUP_SUFFIX), overwrite = true)
        db.close()
        context.getDatabasePath(HabitDatabase.DATABASE_NAME + SQLITE_WALFILE_SUFFIX).delete()
        context.getDatabasePath(HabitDatabase.DATABASE_NAME + SQLITE_SHMFILE_SUFFIX).delete()
        file.writeBytes(backup)
    }
}
