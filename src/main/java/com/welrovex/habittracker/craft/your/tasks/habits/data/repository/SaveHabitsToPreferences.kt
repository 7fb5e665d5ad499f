/*
 * Turns the yes/no and checklist habit lists into JSON and stores them under the "YesNoHabits" and
 * "ChecklistHabits" keys of a mutable preferences snapshot, replacing earlier values.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

fun MutablePreferences.saveHabits(
    gson: Gson,
    yesNoHabits: List<YesNoHabit>,
    checkListHabits: List<CheckListHabit>
) {
    set(
        key = stringPreferencesKey("YesNoHabits"),
        value = gson.toJson(yesNoHabits)
    )
    set(
        key = stringPreferencesKey("ChecklistHabits"),
        value = gson.toJson(checkListHabits)
    )
}
