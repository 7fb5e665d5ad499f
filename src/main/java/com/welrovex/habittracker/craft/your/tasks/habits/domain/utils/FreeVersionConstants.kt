/*
 * Three fixed integer limits on habits, reminders and checklist items for the free version.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.utils

object FreeVersionConstants {
    val NO_OF_FREE_HABITS = 4
    val NO_OF_FREE_REMINDERS=1
    val NO_OF_FREE_CHECKLISTITEMS=5
}
