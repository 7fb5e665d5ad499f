/*
 * Writes a daily snapshot of habit progress into widget preferences: today's date, the total
 * completion count and both habit lists serialized to JSON with the supplied Gson. All values are
 * fixed at construction, and invoke only copies them into the given MutablePreferences. The caller
 * in this package runs it inside updateAppWidgetState.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

import java.time.LocalDate

class DailyProgressSaver(
    private val completedYesNoHabits: Int,
    private val completedCheckListHabits: Int,
    private val gson: Gson,
    private val yesNoHabits: List<YesNoHabit>,
    private val checkListHabits: List<CheckListHabit>
) {

    suspend operator fun invoke(prefs: MutablePreferences) {
        val dateKey = stringPreferencesKey("date")
        // LocalDate.toString gives ISO yyyy-MM-dd form from the device clock and default zone, so
        // the stored day is whatever the device reports at save time.
        val date = LocalDate.now().toString()
        prefs[dateKey] = date

        // Only the sum is stored, so 2 yes/no plus 3 checklist completions is saved as 5, and the
        // split between the two kinds is lost.
        prefs[intPreferencesKey("completedHabitsCount")] = completedCheckListHabits + completedYesNoHabits

        // These key names match those in HabitsJsonSaver, so both savers overwrite the same two
        // entries.
        val yesNoHabitsKey = stringPreferencesKey("YesNoHabits")
        val yesNoHabitsJson = gson.toJson(yesNoHabits)
        prefs[yesNoHabitsKey] = yesNoHabitsJson

        val checkListHabitsKey = stringPreferencesKey("ChecklistHabits")
        val checkListHabitsJson = gson.toJson(checkListHabits)
        prefs[checkListHabitsKey] = checkListHabitsJson
    }

}
