/*
 * Function object that passes each YesNoHabit it receives straight through to
 * onYesNoHabitDailyUpdate, unchanged.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit

private class YesNoHabitDailyUpdateAction(
    private val onYesNoHabitDailyUpdate: (YesNoHabit) -> Unit
) : (YesNoHabit) -> Unit {
    override fun invoke(habit: YesNoHabit) {
        onYesNoHabitDailyUpdate(habit)
    }
}
