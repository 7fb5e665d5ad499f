/*
 * Pushes the current yes/no and checklist habit lists into every placed HabitsScoreWidget so it
 * can redraw. Both lists are loaded from categoryRepositry and serialized with Gson, using
 * adapters for LocalDate and LocalTime. The JSON is then written into each widget's Glance
 * preferences state, and that widget is asked to update.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.HabitsScoreWidget
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalTime

internal suspend fun CheckListHabitRepositoryImpl.updateDailyProgressWidgets() {
    val yesNoHabits = categoryRepositry.getAllYesNoHabits()
    val checklistHabits = categoryRepositry.getAllChecklistHabits()

    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    // Update HabitsScoreWidget instances
    val habitsScoreWidgetGlanceIds =
        GlanceAppWidgetManager(context).getGlanceIds(HabitsScoreWidget::class.java)

    habitsScoreWidgetGlanceIds.forEach { glanceId ->
        updateAppWidgetState(context, glanceId) { prefs ->
                prefs[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
                prefs[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checklistHabits)
        }
        // update runs only after the state write, so the widget re-renders from the JSON just
        // stored. If no widget is placed, the loop does nothing.
        HabitsScoreWidget().update(context, glanceId)
    }
}
