package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

/**
 * Tap handler that reports the habit's id and category to onCheckListHabitTap.
 */
internal class CheckListHabitTapAction(
	private val habit: Habit,
	private val onCheckListHabitTap: (Long, Long) -> Unit,
) : () -> Unit {
	override fun invoke() {
		// A null habitId skips the callback instead of throwing.
		habit.habitId?.let {
			onCheckListHabitTap(it, habit.categoryId)
		}
	}
}
