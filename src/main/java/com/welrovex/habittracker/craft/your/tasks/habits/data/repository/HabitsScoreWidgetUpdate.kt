/*
 * Pushes the current yes/no and checklist habits into every placed HabitsScoreWidget. Both habit
 * lists are loaded once from the repository's category repository and serialized to JSON with a
 * single Gson instance. Each widget then gets those strings written into its Glance preferences
 * state and is asked to redraw.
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

import kotlinx.coroutines.CoroutineScope

class HabitsScoreWidgetUpdate(
    private val repository: YesNoHabitRepositoryImpl
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
        val currentYesNoHabits= repository.categoryRepositry.getAllYesNoHabits()
        val currentChecklistHabits = repository.categoryRepositry.getAllChecklistHabits()
        // Any LocalDate or LocalTime fields in the habits are written through the registered
        // adapters rather than Gson's reflective default.
        val gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
            .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
            .create()
        // When no widget of this type is placed, the list is empty and nothing is written.
        val glanceId = GlanceAppWidgetManager(repository.context).getGlanceIds(HabitsScoreWidget::class.java)

        glanceId.forEach {
            updateAppWidgetState(
                context = repository.context,
                glanceId = it
            ) {
                // Both lists are stored as whole JSON strings under fixed keys, so the widget must
                // read the same key names.
                it[stringPreferencesKey("YesNoHabits")] = gson.toJson(currentYesNoHabits)
                it[stringPreferencesKey("ChecklistHabits")] = gson.toJson(currentChecklistHabits)

            }
            // Runs after the state write so the redraw sees the new lists instead of the previous
            // ones.
            HabitsScoreWidget().update(repository.context,it)
        }
    }
}
