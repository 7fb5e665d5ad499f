package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

internal class YesNoHabitTapAction(
	private val onYesNoHabitTap: (Long, Long) -> Unit,
	private val habit: Habit,
) : () -> Unit {
	override fun invoke() {
		// Throws if habitId is null; categoryId is passed unchanged.
		onYesNoHabitTap(habit.habitId!!, habit.categoryId)
	}
}
