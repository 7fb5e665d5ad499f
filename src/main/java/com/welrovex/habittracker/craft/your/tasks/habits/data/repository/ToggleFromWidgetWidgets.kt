/*
 * Refreshes every placed HabitsWidget with today's date, a count of habits completed today, and
 * both habit lists as JSON. The count is computed once before the loop. The same values are then
 * written into each widget's Glance preferences, after which that widget is told to redraw.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.HabitsWidget
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalTime

internal suspend fun CheckListHabitRepositoryImpl.updateToggleFromWidgetWidgets() {
    val yesNoHabits = categoryRepositry.getAllYesNoHabits()
    val checklistHabits = categoryRepositry.getAllChecklistHabits()

    // A yes/no habit counts when its entry for today has isCompleted true. A checklist habit
    // counts only when today's progress equals exactly 1f. A missing entry for today counts as not
    // done. Example: 2 completed yes/no habits, plus checklists at 1.0 and 0.5, give 3.
    val completedHabitsCount = yesNoHabits
        .count { habit ->
            habit.dailyProgressHistory
                .find { it.date == LocalDate.now() }
                ?.isCompleted == true
        } + checklistHabits
        .count { habit ->
            habit.progress
                .find { it.date == LocalDate.now() }
                ?.let { it.progress == 1f } // Consider checklist completed if progress is 1.0
                ?: false
        }

    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    // Update HabitsWidget instances
    val habitsWidgetGlanceIds =
        GlanceAppWidgetManager(context).getGlanceIds(HabitsWidget::class.java)

    habitsWidgetGlanceIds.forEach { glanceId ->
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[stringPreferencesKey("date")] = LocalDate.now().toString()
            prefs[intPreferencesKey("completedHabitsCount")] = completedHabitsCount

            prefs[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
            prefs[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checklistHabits)
        }
        HabitsWidget().update(context, glanceId)
    }
}
