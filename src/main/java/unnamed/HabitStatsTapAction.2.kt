package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Passes the habit id with the yes/no type ordinal to onHabitStatsTap.
 */
internal class HabitStatsTapAction(
	private val onHabitStatsTap: (Long, Int) -> Unit,
	private val habit: Habit,
) : () -> Unit {
	override fun invoke() {
		// The type argument is always YES_NO_HABIT, whatever the habit's class.
		onHabitStatsTap(
			habit.habitId!!,
			HabitType.YES_NO_HABIT.ordinal,
		)
	}
}
