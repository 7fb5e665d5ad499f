/*
 * Declares HabitTileTypeState as a class with no properties or methods.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

class HabitTileTypeState {
}
