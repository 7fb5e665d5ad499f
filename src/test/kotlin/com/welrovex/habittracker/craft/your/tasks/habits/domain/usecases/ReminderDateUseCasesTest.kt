/*
 * Checks two reminder use cases against fixed inputs: nextDateForReminderUseCase, which takes a
 * reminder, an earliest date and a current time, and GenerateWeekdaysListFromReminderUseCase,
 * which takes a reminder alone. Every reminder is built by the reminder helper, so only the
 * selected weekdays and the time differ between cases.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases

import android.app.Application
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderDateUseCasesTest {
    /**
     * A Wednesday, used as the earliest date in every next-date case.
     */
    private val wednesday = LocalDate.of(2026, 12, 16)
    /**
     * The default reminder time. Passing it as the current time as well makes a same-day reminder
     * count as already passed.
     */
    private val nine = LocalTime.of(9, 0)

    /**
     * Turns the vararg weekdays into the seven day flags by membership, so duplicates collapse and
     * an empty call gives a reminder with no day selected.
     */
    private fun reminder(vararg days: WeekDays, time: LocalTime = nine) = Reminder(
        time = time, habitType = HabitType.YES_NO_HABIT,
        monday = WeekDays.MONDAY in days, tuesday = WeekDays.TUESDAY in days,
        wednesday = WeekDays.WEDNESDAY in days, thursday = WeekDays.THURSDAY in days,
        friday = WeekDays.FRIDAY in days, saturday = WeekDays.SATURDAY in days,
        sunday = WeekDays.SUNDAY in days,
    )

    @Test
    fun nextDateIsTheNearestSelectedDayOnOrAfterTheEarliestDate() {
        val friday = reminder(WeekDays.MONDAY, WeekDays.FRIDAY)
        // From Wednesday with Monday and Friday selected, Friday two days on comes before Monday
        // five days on.
        assertEquals(LocalDate.of(2026, 12, 18), nextDateForReminderUseCase(friday, wednesday, LocalTime.of(8, 0)))
        // The same day counts only while the reminder time is still ahead.
        val sameDay = reminder(WeekDays.WEDNESDAY)
        assertEquals(wednesday, nextDateForReminderUseCase(sameDay, wednesday, LocalTime.of(8, 0)))
        // A current time equal to the reminder time already counts as passed, so the next
        // Wednesday is returned.
        assertEquals(wednesday.plusWeeks(1), nextDateForReminderUseCase(sameDay, wednesday, nine))
    }

    @Test
    fun nextDateWrapsToTheFirstSelectedDayOfNextWeek() {
        val monday = LocalDate.of(2026, 12, 21)
        // With only Monday selected, the result is the Monday five days after the Wednesday.
        assertEquals(monday, nextDateForReminderUseCase(reminder(WeekDays.MONDAY), wednesday, nine))
        // Today's time has passed and today is the last selected day: Monday comes before next Wednesday.
        val mondayAndWednesday = reminder(WeekDays.MONDAY, WeekDays.WEDNESDAY)
        // At 10:00 the 9:00 Wednesday reminder has passed, so the Monday five days on wins over
        // the following Wednesday.
        assertEquals(monday, nextDateForReminderUseCase(mondayAndWednesday, wednesday, LocalTime.of(10, 0)))
    }

    @Test
    fun nextDateWithNoSelectedDayIsToday() {
        // With no day selected, the result is the real current date rather than the given
        // Wednesday, so this assertion reads the system clock.
        assertEquals(LocalDate.now(), nextDateForReminderUseCase(reminder(), wednesday, nine))
    }

    @Test
    fun weekdaysListHoldsTheSelectedDaysInWeekOrder() {
        val useCase = GenerateWeekdaysListFromReminderUseCase()
        // The days are given as Sunday, Tuesday, Saturday but come back in week order, with Monday
        // first and Sunday last.
        assertEquals(
            listOf(WeekDays.TUESDAY, WeekDays.SATURDAY, WeekDays.SUNDAY),
            useCase(reminder(WeekDays.SUNDAY, WeekDays.TUESDAY, WeekDays.SATURDAY))
        )
        assertEquals(emptyList<WeekDays>(), useCase(reminder()))
    }
}
