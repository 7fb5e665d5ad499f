package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

@Suppress("VisibleForTests")
class HabitItemKey(
    private val items: List<Habit>
) : Function1<Int, Long> {
    override fun invoke(index: Int): Long {
        // Indexing still throws for an index outside items, even though the value is unused.
        items[index]
        // Same id for every item: the habits carry no stable key of their own
        return Long.MIN_VALUE
    }
}
