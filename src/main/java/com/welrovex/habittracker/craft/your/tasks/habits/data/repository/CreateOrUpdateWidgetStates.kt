/*
 * Refreshes every placed HabitsWidget with today's habit data. All yes/no and checklist habits are
 * loaded and the ones finished today are counted. For each widget id, the date, that count and
 * both lists as JSON are written to the widget's state, and then the widget is asked to redraw.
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

suspend fun CheckListHabitRepositoryImpl.createOrUpdateWidgetStates() {
    val yesNoHabits= categoryRepositry.getAllYesNoHabits()
    val checkListHabits=categoryRepositry.getAllChecklistHabits()
    val completedYesNoHabits = yesNoHabits.count { it.dailyProgressHistory.find { it.date == LocalDate.now() }?.isCompleted==true}
    // A checklist habit counts as done only when today's progress is exactly 1.0f, so 0.99f or a
    // missing entry for today does not count.
    val completedCheckListHabits=checkListHabits.count{it.progress.find { it.date == LocalDate.now() }?.progress?.equals(1.0f)== true}
    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()
        val manager = GlanceAppWidgetManager(context)
        val glanceIds = manager.getGlanceIds(HabitsWidget::class.java)
        // With no widgets placed, the list of ids is empty and nothing is written.
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(context, glanceId) { preferences ->
                preferences[stringPreferencesKey("date")]=LocalDate.now().toString()
                preferences[intPreferencesKey("completedHabitsCount")]=completedYesNoHabits+completedCheckListHabits
                preferences[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
                preferences[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checkListHabits)

            }
            // This runs after the state write so that the redraw reads the values just stored.
            HabitsWidget().update(context, glanceId)
        }

}
