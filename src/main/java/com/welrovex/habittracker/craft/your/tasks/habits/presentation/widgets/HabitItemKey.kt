package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

@Suppress("VisibleForTests")
class HabitItemKey(
    private val items: List<Habit>
) : Function1<Int, Long> {
    override fun invoke(p1: Int): Long {
        // Indexing still throws for an index outside items, even though the value is unused.
        items[p1]
        // Same id for every item: the habits carry no stable key of their own
        return Long.MIN_VALUE
    }
}
