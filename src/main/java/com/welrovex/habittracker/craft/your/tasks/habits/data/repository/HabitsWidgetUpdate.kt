/*
 * Refreshes every placed HabitsWidget with today's completion counts and the full habit lists. It
 * loads yes/no and checklist habits, counts how many of each are done for LocalDate.now(), and
 * serializes both lists to JSON. For each widget id it writes the two counts and the two JSON
 * strings into that widget's Glance state, then asks it to redraw.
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

class HabitsWidgetUpdate(
    private val repository: YesNoHabitRepositoryImpl
) {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
        val currentYesNoHabits= repository.categoryRepositry.getAllYesNoHabits()
        val currentChecklistHabits = repository.categoryRepositry.getAllChecklistHabits()
        // A yes/no habit counts only if it has an entry dated today with isCompleted true; a habit
        // with no entry for today gives null and is not counted.
        val yesnodailyHabitsCompleted = currentYesNoHabits.count {
            val todaysYesNoHabit = it.dailyProgressHistory.find { it.date == LocalDate.now() }
            todaysYesNoHabit?.isCompleted == true
        }
        val checklistHabitsCompleted= currentChecklistHabits.count {
            // A checklist habit counts only when today's progress is exactly 1f, so a value of
            // 0.75f is excluded, and a missing entry gives null, which never equals 1f.
            it.progress.find { it.date==LocalDate.now() }?.progress==1f
        }
        val gson = GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
            .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
            .create()
        val glanceId = GlanceAppWidgetManager(repository.context).getGlanceIds(HabitsWidget::class.java)

            glanceId.forEach {
                updateAppWidgetState(
                    context = repository.context,
                    glanceId = it
                ) {
                    // habitCompleted holds only the checklist count; the yes/no count goes under
                    // its own key.
                    it[intPreferencesKey("habitCompleted")] = checklistHabitsCompleted
                   it[intPreferencesKey("yesNoHabitsCompletedToday")] = yesnodailyHabitsCompleted
                    it[stringPreferencesKey("yesno")] = gson.toJson(currentYesNoHabits)
                    it[stringPreferencesKey("checklist")] = gson.toJson(currentChecklistHabits)
                }
                // Redraws only after the counts and lists are stored, so the widget renders from
                // the new state.
                HabitsWidget().update(repository.context,it)
            }
    }
}
