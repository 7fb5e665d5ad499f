/*
 * Pushes the current yes/no and checklist habit lists into every placed HabitsScoreWidget
 * instance. Both lists are read from the category repository once, before any widget is touched.
 * For each widget id, the widget's Glance state is rewritten through a HabitsJsonSaver built with
 * a Gson that handles LocalDate and LocalTime, and then the widget is redrawn.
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
import kotlinx.coroutines.CoroutineScope

class CheckOrUncheckYesNoDailyProgressWidgetUpdate(private val repository: YesNoHabitRepositoryImpl) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val YesNoHabitCategories = repository.categoryRepositry.getAllYesNoHabits()
        val ChecklistHabitCategories = repository.categoryRepositry.getAllChecklistHabits()


        // The LocalDate and LocalTime adapters let this Gson handle those java.time types; the
        // same instance is handed to HabitsJsonSaver.
        val gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
            .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
            .create()

        val manager = GlanceAppWidgetManager(repository.context)
        val glanceIds = manager.getGlanceIds(HabitsScoreWidget::class.java)
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(
                repository.context,
                glanceId,
                HabitsJsonSaver(
                    gson,
                    yesNoHabits = YesNoHabitCategories,
                    checkListHabits = ChecklistHabitCategories
                )::invoke
            )
            // The redraw has to come after the state write so the widget renders the new data.
            // With no placed widgets the loop does nothing.
            HabitsScoreWidget().update(repository.context, glanceId)
        }


    }
}
