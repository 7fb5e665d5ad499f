package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

private class YesNoHabitTapAction(
    private val onYesNoHabitTap: (Long, Long) -> Unit,
    private val habit: Habit
) : () -> Unit {
    override fun invoke() {
        // Requires a non-null habitId; null throws before the callback runs.
        onYesNoHabitTap(habit.habitId!!, habit.categoryId)
    }
}
