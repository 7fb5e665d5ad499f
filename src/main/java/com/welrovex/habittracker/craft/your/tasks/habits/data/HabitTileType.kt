/*
 * Defines four habit tile variants as fixed enum constants.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data

enum class HabitTileType {
    HEAT_MAP_TYPE, WEEKDAY_TYPE, COMPLETION_STREAK_COUNT_TYPE, SIMPLE_TICK_TYPE;
}
