/*
 * Callback that copies a habit's id and type ordinal into shared Compose state, setting the dialog
 * flag last so both values are already in place.
 */
package unnamed

import androidx.compose.runtime.MutableState

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

// Stores the habit's id and type, then opens the archive dialog
private class ArchiveYesNoHabitAction3(
    private val habit: Habit,
    private val habitIdState: MutableState<Long>,
    private val habitTypeState: MutableState<Int>,
    private val archieveDialogOpenState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Throws on a null habitId before any state is touched.
        habitIdState.value = habit.habitId!!
        // Any habit that is not a YesNoHabit maps to CHECKLIST_GOAL_DAILY.
        habitTypeState.value = (if (habit is YesNoHabit) HabitType.YES_NO_HABIT else HabitType.CHECKLIST_GOAL_DAILY).ordinal
        archieveDialogOpenState.value = true
    }
}
