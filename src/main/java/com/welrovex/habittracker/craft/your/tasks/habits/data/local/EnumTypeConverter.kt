package com.welrovex.habittracker.craft.your.tasks.habits.data.local

import androidx.room.TypeConverter
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

/**
 * Stores a HabitType as its ordinal, the Int that the habitType columns hold.
 */
class EnumTypeConverter {
    @TypeConverter
    fun fromHabitType(habitType: HabitType): Int = habitType.ordinal

    @TypeConverter
    fun toHabitType(ordinal: Int): HabitType = HabitType.entries[ordinal]
}
