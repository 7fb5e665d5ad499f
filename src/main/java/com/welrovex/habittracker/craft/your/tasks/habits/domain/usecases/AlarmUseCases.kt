package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import java.time.LocalDate
import java.time.LocalTime

/**
 * Returns the first selected weekday on or after earliestReminderDate. The 0..6 values line up
 * with DayOfWeek ordinals, where MONDAY is 0. If no day is selected, it returns today's date.
 */
fun nextDateForReminderUseCase(
    reminder: Reminder,
    earliestReminderDate: LocalDate,
    earliestTimeForReminderOnEarliestDate: LocalTime
): LocalDate {
    var earliestDate = LocalDate.now()
    val earliestReminderDayOfWeek = earliestReminderDate.dayOfWeek

    val daysOfWeekIntegers =
        mutableListOf<Int>()

    if (reminder.monday) daysOfWeekIntegers += 0
    if (reminder.tuesday) daysOfWeekIntegers += 1
    if (reminder.wednesday) daysOfWeekIntegers += 2
    if (reminder.thursday) daysOfWeekIntegers += 3
    if (reminder.friday) daysOfWeekIntegers += 4
    if (reminder.saturday) daysOfWeekIntegers += 5
    if (reminder.sunday) daysOfWeekIntegers += 6


    // Sorting makes the first larger value the nearest day, and makes index 0 the earliest day for
    // the wrap into next week.
    daysOfWeekIntegers.sort()
    daysOfWeekIntegers.forEachIndexed { index, dayOfWeekInt ->
        // If the DayOfWeek enum's value is higher then the current upcoming alarm
        if (dayOfWeekInt > earliestReminderDayOfWeek.ordinal) {
            // For example, Wednesday (2) with Friday (4) selected gives an offset of 2, so the
            // result is that Friday.
            val offset = dayOfWeekInt - earliestReminderDayOfWeek.ordinal
            Log.d("alarmanmol", "2")
            return earliestReminderDate.plusDays(offset.toLong())
        }

        // If the DayOfWeek enum's value is same as the currently upcoming alarm
        if (dayOfWeekInt == earliestReminderDayOfWeek.ordinal) {
            // Only a strictly later reminder time keeps the same date. An equal time falls through
            // to a later day or to next week.
            if (earliestTimeForReminderOnEarliestDate < reminder.time) {
                Log.d("alarmanmol", "1")
                return earliestReminderDate
            }


            // If the currently upcoming alarm's time is already passed then
            // check whether we are at the last element inside daysOfWeekIntegers. If it is true,
            // then the first selected day of the next week is the next alarm.
            if (index == daysOfWeekIntegers.size - 1) {
                return earliestReminderDate.plusWeeks(1)
                    .minusDays((earliestReminderDayOfWeek.ordinal - daysOfWeekIntegers[0]).toLong())
            }
        } else {
            // No selected day is left in this week, so move to the first selected day of the next week
            if (index == daysOfWeekIntegers.size - 1) {
                // e.g. Saturday -> Monday = 5 - 0 = 5 days past the current week, but we actually
                // want minus, so it'll be 7 (total days in week) - 5 (days past) = 2
                Log.d(
                    "alarm anmol",
                    earliestReminderDate.plusWeeks(1)
                        .minusDays((earliestReminderDayOfWeek.ordinal - daysOfWeekIntegers[0]).toLong())
                        .toString()
                )
                Log.d("alarmanmol", "3")
                // For example, Saturday (5) with only Monday (0) selected gives one week minus 5
                // days, which is 2 days later, the next Monday.
                return earliestReminderDate.plusWeeks(1)
                    .minusDays((earliestReminderDayOfWeek.ordinal - daysOfWeekIntegers[0]).toLong())
            }
        }
    }

    return earliestDate
}
