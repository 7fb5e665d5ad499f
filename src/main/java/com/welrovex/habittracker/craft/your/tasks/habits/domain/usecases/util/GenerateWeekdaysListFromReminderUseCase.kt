/*
 * Turns a reminder's seven per-day flags into a list of WeekDays, with one entry for each day
 * whose flag is true.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays

class GenerateWeekdaysListFromReminderUseCase {
    /**
     * Days are checked in fixed Monday-to-Sunday order, so the result is always in that order with
     * no duplicates; for example, monday and friday true gives [MONDAY, FRIDAY], and no flags set
     * gives an empty list.
     */
    operator fun invoke(reminder: Reminder): List<WeekDays> {
        val list =  mutableListOf<WeekDays>()
        if (reminder.monday){
            list.add(WeekDays.MONDAY)
        }
        if (reminder.tuesday){
            list.add(WeekDays.TUESDAY)
        }
        if (reminder.wednesday){
            list.add(WeekDays.WEDNESDAY)
        }
        if (reminder.thursday){
            list.add(WeekDays.THURSDAY)
        }
        if (reminder.friday){
            list.add(WeekDays.FRIDAY)
        }
        if (reminder.saturday){
            list.add(WeekDays.SATURDAY)
        }
        if (reminder.sunday){
            list.add(WeekDays.SUNDAY)
        }
        return list
    }
}
