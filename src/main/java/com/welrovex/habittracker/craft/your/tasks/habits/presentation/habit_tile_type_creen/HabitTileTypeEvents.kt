/*
 * Declares an empty class with no properties, methods or shared state.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

class HabitTileTypeEvents
