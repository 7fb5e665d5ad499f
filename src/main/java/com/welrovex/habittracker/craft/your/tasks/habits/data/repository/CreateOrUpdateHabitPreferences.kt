/*
 * Writes both habit lists into a mutable preferences map as JSON strings made by the given Gson,
 * with one fixed key for each list.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

fun createOrUpdateHabitPreferences(
    preferences: MutablePreferences,
    gson: Gson,
    yesNoHabits:List<YesNoHabit>,
    checkListHabits:List<CheckListHabit>

    ){
        // Assignment replaces any earlier value, and an empty list is stored as an empty JSON
        // array.
        preferences[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
        preferences[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checkListHabits)
    }
