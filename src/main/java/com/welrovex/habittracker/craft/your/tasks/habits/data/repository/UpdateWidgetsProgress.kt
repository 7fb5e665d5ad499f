/*
 * Recomputes today's habit completion and sends it to each placed HabitsWidget. It counts yes/no
 * habits marked completed today and checklist habits whose progress today is exactly 1f. It then
 * serializes both full habit lists to JSON, using the LocalDate and LocalTime adapters, and writes
 * the date, the combined count and both JSON strings into each widget's preferences state before
 * redrawing that widget.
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

suspend fun YesNoHabitRepositoryImpl.updateWidgetsProgress() {
    val yesNoHabits = categoryRepositry.getAllYesNoHabits()
    val checkListHabits = categoryRepositry.getAllChecklistHabits()
    val completedYesNoHabits =
        yesNoHabits.count {
            // A habit with no entry for today gives null here, which is not equal to true, so it
            // is not counted.
            it.dailyProgressHistory.find {
                it.date == LocalDate.now()
            }?.isCompleted == true
        }
    val completedCheckListHabits = checkListHabits.count {
        // Only exactly 1f counts as complete, so 0.99f is skipped.
        it.progress.find { it.date == LocalDate.now() }?.progress == 1f
    }

    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    val manager = GlanceAppWidgetManager(context)
    val glanceIds = manager.getGlanceIds(HabitsWidget::class.java)

    glanceIds.forEach { glanceId ->
        val widget = HabitsWidget()
        updateAppWidgetState(context, glanceId) { prefs ->
            prefs[stringPreferencesKey("date")] = LocalDate.now().toString()
            prefs[intPreferencesKey("completedHabitsCount")] =
                completedCheckListHabits + completedYesNoHabits
            prefs[stringPreferencesKey("YesNoHabits")] = gson.toJson(yesNoHabits)
            prefs[stringPreferencesKey("ChecklistHabits")] = gson.toJson(checkListHabits)
        }
        // Redrawing after the state write lets the widget read the new values.
        widget.update(context, glanceId)
    }
}
