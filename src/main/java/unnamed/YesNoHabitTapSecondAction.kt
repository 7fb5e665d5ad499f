package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

/**
 * On invoke, passes the habit's id and its nullable category id to the tap callback.
 */
private class YesNoHabitTapSecondAction(
    private val onYesNoHabitTap: (Long, Long?) -> Unit,
    private val habit: Habit,
) : () -> Unit {
    override fun invoke() {
        // The !! throws when the habit has no id yet.
        onYesNoHabitTap(habit.habitId!!, habit.categoryId)
    }
}
