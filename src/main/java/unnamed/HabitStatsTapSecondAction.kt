package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Sends the habit's id with a type code to the stats callback when invoked.
 */
private class HabitStatsTapSecondAction(
    private val onHabitStatsTap: (Long, Int) -> Unit,
    private val habit: Habit,
) : () -> Unit {
    override fun invoke() {
        // Always YES_NO_HABIT's ordinal, even for other habit subtypes; null id throws.
        onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal)
    }
}
