/*
 * Orders habits by habitPriority, highest first.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

class HabitPriorityComparator : Comparator<Habit> {
    override fun compare(first: Habit, second: Habit): Int {
        // The arguments are swapped, so priority 3 sorts before priority 1.
        return compareValues(second.habitPriority,first.habitPriority)
    }
}
