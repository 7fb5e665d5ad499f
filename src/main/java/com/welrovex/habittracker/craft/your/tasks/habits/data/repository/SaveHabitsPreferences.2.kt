package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.Gson

/**
 * Uses the same keys as updateWidgetsProgress, but leaves the date and completed count untouched.
 */
internal fun saveHabitsPreferences(
    prefs: MutablePreferences,
    gson: Gson,
    yesNoHabits: List<YesNoHabit>,
    checkListHabits: List<CheckListHabit>
) {
    prefs[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
    prefs[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checkListHabits)
}
