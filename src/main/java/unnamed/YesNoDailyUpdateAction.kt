package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit

/**
 * Forwards the given yes/no habit unchanged to the stored daily-update callback each time it is
 * invoked.
 */
private class YesNoDailyUpdateAction(
    private val onYesNoHabitDailyUpdate: (YesNoHabit) -> Unit,
) : (YesNoHabit) -> Unit {
    override fun invoke(habit: YesNoHabit) {
        onYesNoHabitDailyUpdate(habit)
    }
}
