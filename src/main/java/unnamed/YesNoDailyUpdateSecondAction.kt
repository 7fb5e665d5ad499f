package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit

/**
 * Hands each yes/no habit it receives directly to the stored daily-update callback, adding no
 * logic.
 */
private class YesNoDailyUpdateSecondAction(
    private val onYesNoHabitDailyUpdate: (YesNoHabit) -> Unit,
) : (YesNoHabit) -> Unit {
    override fun invoke(habit: YesNoHabit) {
        onYesNoHabitDailyUpdate(habit)
    }
}
