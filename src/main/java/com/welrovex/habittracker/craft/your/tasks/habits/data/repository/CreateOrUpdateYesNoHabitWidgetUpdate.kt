/*
 * Recomputes today's completed-habit count and writes it into the preferences state of every
 * placed HabitsWidget, along with the date and both habit lists as JSON. Yes/no habits count when
 * today's dailyProgressHistory entry is completed. Checklist habits count when today's progress is
 * exactly 1F. The counts are worked out once before the loop, so every widget gets the same
 * snapshot and is redrawn right after its state write.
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
import kotlinx.coroutines.CoroutineScope

class CreateOrUpdateYesNoHabitWidgetUpdate(private val repository: YesNoHabitRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) {

        val yesNoHabits = repository.categoryRepositry.getAllYesNoHabits()
        val checkListHabits = repository.categoryRepositry.getAllChecklistHabits()
        // A habit with no entry for today gives null, and null == true is false, so that habit is
        // not counted.
        val completedYesNoHabits = yesNoHabits.count { habit ->
            val todayProgress = habit.dailyProgressHistory.find { it.date == LocalDate.now() }
            todayProgress?.isCompleted == true
        }

        // Only fully done checklists count: a list at 0.5F or with no entry for today is skipped.
        // For example, lists at 1F, 0.5F and 1F give 2.
        val completedCheckListHabits =
            checkListHabits.count { it.progress.find { it.date == LocalDate.now() }?.progress == 1F }

        val gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
            .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
            .create()

        val manager = GlanceAppWidgetManager(repository.context)
        val glanceIds = manager.getGlanceIds(HabitsWidget::class.java)
        glanceIds.forEach { glanceId ->
            updateAppWidgetState(
                repository.context,
                glanceId,
            ) { preferences ->
                preferences[stringPreferencesKey("date")] = LocalDate.now().toString()
                // This is the sum of both counts: 2 yes/no habits plus 1 checklist stores 3.
                preferences[intPreferencesKey("completedHabitsCount")] =
                    completedCheckListHabits + completedYesNoHabits
                preferences[stringPreferencesKey("YesNoHabits")] =
                    gson.toJson(yesNoHabits)
                preferences[stringPreferencesKey("ChecklistHabits")] =
                    gson.toJson(checkListHabits)

            }
            HabitsWidget().update(repository.context, glanceId)
        }

    }
}
