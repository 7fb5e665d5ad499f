/*
 * Callback that passes a habit's id and the YES_NO_HABIT ordinal to onHabitStatsTap without
 * checking the habit's subtype; a null habitId throws.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

private class YesNoHabitStatsAction(
    private val onHabitStatsTap: (Long, Int) -> Unit,
    private val habit: Habit
) : () -> Unit {
    override fun invoke() {
        onHabitStatsTap(habit.habitId!!, HabitType.YES_NO_HABIT.ordinal)
    }
}
