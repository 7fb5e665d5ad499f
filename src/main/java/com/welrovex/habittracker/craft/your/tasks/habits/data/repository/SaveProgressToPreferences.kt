/*
 * Records today's date, the total completed count and both habit lists as JSON. The list keys
 * match those used by saveHabits, so both functions leave the lists in the same format.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

import java.time.LocalDate

fun MutablePreferences.saveProgress(
    completedCheckListHabits: Int,
    completedYesNoHabits: Int,
    gson: Gson,
    yesNoHabits: List<YesNoHabit>,
    checkListHabits: List<CheckListHabit>
) {
    set(key = stringPreferencesKey("date"), value = LocalDate.now().toString())

    set(
        key = intPreferencesKey("completedHabitsCount"),
        value = completedCheckListHabits + completedYesNoHabits,
    )
    set(
        key = stringPreferencesKey("YesNoHabits"),
        value = gson.toJson(yesNoHabits)
    )
    set(
        key = stringPreferencesKey("ChecklistHabits"),
        value = gson.toJson(checkListHabits)
    )
}
