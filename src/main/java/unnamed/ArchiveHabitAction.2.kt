package unnamed

import androidx.compose.runtime.MutableState
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Click handler that stores the habit's id and type in shared state, then opens the archive
 * dialog.
 */
internal class ArchiveHabitAction(
	private val habit: Habit,
	private val habitIdState: MutableState<Long>,
	private val habitTypeState: MutableState<Int>,
	private val archiveDialogOpenState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// Throws if habitId is null, so the habit must already be saved.
		habitIdState.value = habit.habitId!!
		// Any habit that is not a YesNoHabit is recorded as CHECKLIST_GOAL_DAILY.
		habitTypeState.value =
			if (habit is YesNoHabit) HabitType.YES_NO_HABIT.ordinal else HabitType.CHECKLIST_GOAL_DAILY.ordinal
		// Set last, after the id and type the dialog works on.
		archiveDialogOpenState.value = true
	}
}
