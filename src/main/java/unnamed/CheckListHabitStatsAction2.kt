/*
 * Callback that passes a habit's id and the CHECKLIST_GOAL_DAILY ordinal to onHabitStatsTap,
 * whatever the habit's subtype; a null habitId throws instead.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

private class CheckListHabitStatsAction2(
    private val onHabitStatsTap: (Long, Int) -> Unit,
    private val habit: Habit
) : () -> Unit {
    override fun invoke() {
        onHabitStatsTap(habit.habitId!!, HabitType.CHECKLIST_GOAL_DAILY.ordinal)
    }
}
