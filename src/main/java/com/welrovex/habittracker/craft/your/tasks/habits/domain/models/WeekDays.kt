/*
 * Names the seven weekdays in order, from Monday through Sunday.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

enum class WeekDays {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
