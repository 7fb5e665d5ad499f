/*
 * Callback that forwards a habit's id and category id to onYesNoHabitTap; a null habitId throws.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

private class YesNoHabitTapAction2(
    private val onYesNoHabitTap: (Long, Long) -> Unit,
    private val habit: Habit
) : () -> Unit {
    override fun invoke() {
        onYesNoHabitTap(habit.habitId!!, habit.categoryId)
    }
}
