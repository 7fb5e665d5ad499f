package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit

import java.time.LocalDate

/**
 * Forwards a yes/no habit and a date, unchanged and in the same order, to the stored weekly-tile
 * update callback.
 */
private class DailyUpdateWeeklyTileAction(
    private val onYesNoHabitDailyUpdateWeeklyTile: (YesNoHabit, LocalDate) -> Unit,
) : (YesNoHabit, LocalDate) -> Unit {
    override fun invoke(
        habit: YesNoHabit,
        date: LocalDate,
    ) {
        onYesNoHabitDailyUpdateWeeklyTile(habit, date)
    }
}
