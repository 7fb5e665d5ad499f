package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

/**
 * Reports a tap with the stored habit's id and its category id, which may be null.
 */
private class YesNoHabitTapAction(
    private val onYesNoHabitTap: (Long, Long?) -> Unit,
    private val habit: Habit,
) : () -> Unit {
    override fun invoke() {
        // The !! throws if the habit has no id yet.
        onYesNoHabitTap(habit.habitId!!, habit.categoryId)
    }
}
