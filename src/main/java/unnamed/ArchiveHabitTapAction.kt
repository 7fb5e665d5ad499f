/*
 * Tap handler that records the habit to archive and its type, then opens the archive dialog, all
 * through shared Compose state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

internal class ArchiveHabitTapAction(
	private val habit: Habit,
	private val habitIdState: MutableState<Long>,
	private val habitTypeState: MutableState<Int>,
	private val archiveDialogOpenState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// Throws NullPointerException if the habit has no id.
		habitIdState.value = habit.habitId!!
		// Any habit that is not a YesNoHabit is recorded with the checklist-goal-daily ordinal.
		habitTypeState.value =
			if (habit is YesNoHabit) HabitType.YES_NO_HABIT.ordinal else HabitType.CHECKLIST_GOAL_DAILY.ordinal
		archiveDialogOpenState.value = true
	}
}
