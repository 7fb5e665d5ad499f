package com.welrovex.habittracker.craft.your.tasks.habits.utils

object Constants {
    /** Spoken label of the category section's list button. */
    const val CONTENT_DESCRIPTION = "Category list"
}
