/*
 * Serializes the yes/no and checklist habit lists with the supplied Gson and stores them as JSON
 * strings in widget preferences. It uses the same two keys as DailyProgressSaver but writes no
 * date or completion count.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

class HabitsJsonSaver(
    private val gson: Gson,
    private val yesNoHabits: List<YesNoHabit>,
    private val checkListHabits: List<CheckListHabit>
) {

    suspend operator fun invoke(prefs : MutablePreferences) {
        // Existing values under these keys are replaced, and an empty list is stored as "[]".
        val yesNoHabitsKey = stringPreferencesKey("YesNoHabits")
        val yesNoHabitsJson = gson.toJson(yesNoHabits)
        prefs[yesNoHabitsKey] = yesNoHabitsJson

        val checkListHabitsKey = stringPreferencesKey("ChecklistHabits")
        val checkListHabitsJson = gson.toJson(checkListHabits)
        prefs[checkListHabitsKey] = checkListHabitsJson
    }

}
