/*
 * Callback that forwards a habit's id and category id to onCheckListHabitTap.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

private class CheckListHabitTapAction(
    private val habit: Habit,
    private val onCheckListHabitTap: (Long, Long) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null habitId skips the call silently instead of throwing.
        habit.habitId?.let { onCheckListHabitTap(it, habit.categoryId) }
    }
}
