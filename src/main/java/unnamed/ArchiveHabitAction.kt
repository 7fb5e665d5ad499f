/*
 * Forwards each invocation unchanged to the stored no-argument click callback.
 */
package unnamed

import androidx.compose.runtime.MutableState

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Prepares the archive dialog for one habit by writing its id and a type code into shared Compose
 * state, then raising the open flag.
 */
private class ArchiveHabitAction(
    private val habit: Habit,
    private val habitIdState: MutableState<Long>,
    private val habitTypeState: MutableState<Int>,
    private val archieveDialogOpenState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The !! throws if the habit has no id yet.
        habitIdState.value = habit.habitId!!
        // Every habit that is not a YesNoHabit is recorded as CHECKLIST_GOAL_DAILY.
        habitTypeState.value =
            when (habit) {
                is YesNoHabit -> HabitType.YES_NO_HABIT.ordinal
                else -> HabitType.CHECKLIST_GOAL_DAILY.ordinal
            }
        // The flag is set last, after id and type are already stored.
        archieveDialogOpenState.value = true
    }
}
