/*
 * Refreshes each placed habits score widget with the current habits. It loads all yes/no and
 * checklist habits once from the repository's category store. It then builds a Gson with the
 * widget's LocalDate and LocalTime adapters. For each widget id, it writes the JSON into that
 * widget's Glance preference state and then asks the widget to redraw.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.HabitsScoreWidget
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalTime

private suspend fun updateHabitWidgets(checkListHabitRepositoryImpl: CheckListHabitRepositoryImpl) {

    val yesNoHabits =
        checkListHabitRepositoryImpl.categoryRepositry.getAllYesNoHabits()
    val checkListHabits =
        checkListHabitRepositoryImpl.categoryRepositry.getAllChecklistHabits()

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    val glanceManager = GlanceAppWidgetManager(checkListHabitRepositoryImpl.context)

    glanceManager.getGlanceIds(HabitsScoreWidget::class.java).forEach { glanceId ->
        updateAppWidgetState(
            context = checkListHabitRepositoryImpl.context,
            glanceId = glanceId,
            updateState = saveHabitsPreferences(gson, yesNoHabits, checkListHabits)
        )
        // This runs after the state write so the redraw reads the newly stored habits. If no
        // widgets are placed, the loop writes and redraws nothing.
        HabitsScoreWidget().update(checkListHabitRepositoryImpl.context, glanceId)

    }
}
