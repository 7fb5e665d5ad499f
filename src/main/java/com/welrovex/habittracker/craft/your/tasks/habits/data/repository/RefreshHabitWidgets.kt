/*
 * Loads every yes/no and checklist habit, then writes that same snapshot as JSON into the Glance
 * state of each placed HabitsScoreWidget and redraws it. The state write finishes before the
 * redraw, so the widget reads fresh data.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.HabitsScoreWidget
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalTime

// Writes the current habits into every score widget's state and redraws each widget.
internal suspend fun YesNoHabitRepositoryImpl.refreshHabitWidgets() {
    // Both lists are fetched once, before the loop, so every widget gets an identical snapshot.
    val yesNoHabits = categoryRepositry.getAllYesNoHabits()
    val checkListHabits = categoryRepositry.getAllChecklistHabits()

    // One Gson with both time adapters is shared by every widget's write.
    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    val glanceId =
        GlanceAppWidgetManager(context).getGlanceIds(HabitsScoreWidget::class.java)
    // With no widgets placed, the list is empty and nothing is written.
    glanceId.forEach { id ->
        updateAppWidgetState(
            context = context,
            glanceId = id,
        ) { preferences ->
            preferences.saveHabits(
                gson = gson,
                yesNoHabits = yesNoHabits,
                checkListHabits = checkListHabits
            )
        }
        HabitsScoreWidget().update(context, id)
    }
}
