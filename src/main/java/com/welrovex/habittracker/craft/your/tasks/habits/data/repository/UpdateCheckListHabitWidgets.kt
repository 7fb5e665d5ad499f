/*
 * Pushes current habit data into every placed habits score widget. Yes/no and checklist habits are
 * loaded once. Then, for each widget id, the Glance state is rewritten through
 * createOrUpdateHabitPreferences and the widget is redrawn.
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

internal suspend fun CheckListHabitRepositoryImpl.updateCheckListHabitWidgets() {

    val yesNoHabitDataUiModels =
        categoryRepositry.getAllYesNoHabits()
    val checkId = categoryRepositry.getAllChecklistHabits()
    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()
    val glanceManager = GlanceAppWidgetManager(context)
    val glanceIds = glanceManager.getGlanceIds(HabitsScoreWidget::class.java)
    // With no widgets placed, the id list is empty and nothing is written or redrawn.
    glanceIds.forEach {
        updateAppWidgetState(context, it) {
            createOrUpdateHabitPreferences(
                it, gson, yesNoHabitDataUiModels, checkId
            )
        }
        // This runs after the state write has finished, so the redraw sees the new values.
        HabitsScoreWidget().update(context, it)
    }
}
