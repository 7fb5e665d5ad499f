/*
 * Turns the yes/no and checklist habit lists into JSON with the given Gson and stores them as two
 * string preferences, "YesNoHabits" and "ChecklistHabits". One overload returns the write as a
 * suspend lambda for update APIs that take a block. The other writes straight into a
 * MutablePreferences the caller already holds.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

internal fun saveHabitsPreferences(
    gson: Gson,
    yesNoHabits: List<YesNoHabit>,
    checkListHabits: List<CheckListHabit>
): suspend (MutablePreferences) -> Unit =
    {
        it[stringPreferencesKey("YesNoHabits")] =
            gson.toJson(yesNoHabits)
        it[stringPreferencesKey("ChecklistHabits")] =
            gson.toJson(checkListHabits)
    }

internal fun saveHabitsPreferences(
    prefs: MutablePreferences,
    gson: Gson,
    yesNoHabits: List<YesNoHabit>,
    checkListHabits: List<CheckListHabit>
) {
    // Both overloads spell the keys the same way, so renaming a key in one place but not the other
    // splits where the data lands.
    prefs[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
    prefs[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checkListHabits)
}
