/*
 * Four habit kinds: plain yes/no, or a daily numeric, timer or checklist goal.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.utils

enum class HabitType {
    YES_NO_HABIT,
    NUMERICAL_GOAL_DAILY,
    TIMER_GOAL_DAILY,
    CHECKLIST_GOAL_DAILY
}
