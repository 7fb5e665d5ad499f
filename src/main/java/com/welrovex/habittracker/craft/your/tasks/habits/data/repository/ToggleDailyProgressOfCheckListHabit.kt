/*
 * Recomputes today's habit completion totals and pushes them into every HabitsWidget instance. It
 * loads all yes/no and checklist habits from categoryRepositry and counts those finished today. It
 * then builds a Gson that handles LocalDate and LocalTime. For each widget id, it writes the
 * snapshot through DailyProgressSaver inside updateAppWidgetState, then redraws that widget.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.HabitsWidget
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalDateAdapter
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets.LocalTimeAdapter
import com.google.gson.GsonBuilder

import java.time.LocalDate
import java.time.LocalTime

suspend fun CheckListHabitRepositoryImpl.toggleDailyProgressOfCheckListHabit() {
    val yesNoHabits = categoryRepositry.getAllYesNoHabits()
    val checkListHabits = categoryRepositry.getAllChecklistHabits()

    // A yes/no habit counts only if an entry dated today exists and its isCompleted is true; a
    // missing entry counts as not done.
    val completedYesNoHabitsCount = yesNoHabits.count { habit ->
        val todayProgress = habit.dailyProgressHistory.firstOrNull { it.date == LocalDate.now() }
        todayProgress?.isCompleted == true
    }

    // A checklist habit counts only when today's progress is exactly 1f; 0.99f or a missing entry
    // does not count.
    val completedCheckListHabitsCount = checkListHabits.count { habit ->
        val todayProgress = habit.progress.firstOrNull { it.date == LocalDate.now() }
        todayProgress?.progress == 1f
    }

    // The adapters let the java.time fields inside the habit lists serialize, and one Gson is
    // reused for every widget.
    val gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
        .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
        .create()

    val glanceManager = GlanceAppWidgetManager(context)
    val glanceIds = glanceManager.getGlanceIds(HabitsWidget::class.java)
    // With no widgets placed, the id list is empty and nothing is written.
    glanceIds.forEach { glanceId ->
        updateAppWidgetState(
            context = context,
            glanceId = glanceId
        ) { prefs ->
            DailyProgressSaver(
                completedYesNoHabits = completedYesNoHabitsCount,
                completedCheckListHabits = completedCheckListHabitsCount,
                gson = gson,
                yesNoHabits = yesNoHabits,
                checkListHabits = checkListHabits
            ).invoke(prefs)
        }
        // Runs after the state write finishes, so the redraw reads the new preferences.
        HabitsWidget().update(context, glanceId)
    }
}
