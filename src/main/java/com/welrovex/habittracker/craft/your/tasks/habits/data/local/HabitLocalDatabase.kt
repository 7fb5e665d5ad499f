/*
 * Suffixes for SQLite's write-ahead log, shared-memory file and a backup copy.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local

const val SQLITE_WALFILE_SUFFIX = "-wal"
const val SQLITE_SHMFILE_SUFFIX = "-shm"
const val DATABASE_BACKUP_SUFFIX = "-bkp"
