/*
 * Shows a home-screen widget that lists yes/no and checklist habits with a completion count, using
 * Glance. provideGlance loads both habit lists from the category repository once, before
 * composition. Inside the composition it prefers the habit lists stored as JSON in the widget's
 * preferences state, and otherwise serializes the repository lists. It then decodes both lists
 * with Gson and passes them to the widget composable. Check actions write back through the yes/no
 * and checklist repositories on IO coroutines.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.welrovex.habittracker.craft.your.tasks.HabitApp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HabitsWidget : GlanceAppWidget() {
    /**
     * Exact mode makes the host recompose the content for each exact size it reports.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val application = context.applicationContext as HabitApp
        val categoryRepository = application.categoryRepositry
        val yesNoHabitRepository = application.yesNoHabitRepository
        val checkListHabitRepository = application.checkListHabitRepository
        // These lists are loaded once per provideGlance call, so later recompositions from state
        // changes still count completions from this same snapshot.
        val remYes = categoryRepository.getAllYesNoHabits()
        val remCheck = categoryRepository.getAllChecklistHabits()

        provideContent {
            val prefs = currentState<Preferences>()
            // Both adapters apply to encoding and decoding, so the fallback JSON from toJson goes
            // back through fromJson with the same date and time handling.
            val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
                .registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter)
                .create()
            // Widget state takes precedence; fall back to the repository data
            val yesNoHabitsJson = prefs[stringPreferencesKey("YesNoHabits")]
                ?: gson.toJson(remYes)
            val checkListHabitsJson = prefs[stringPreferencesKey("ChecklistHabits")]
                ?: gson.toJson(remCheck)
            Log.d("widgetche9", yesNoHabitsJson)
            Log.d("widgetche9", checkListHabitsJson)
            Log.d(
                "widgetche9",
                prefs[intPreferencesKey("completedHabitsCount")].toString()
            )
            val yesNoHabits: List<YesNoHabit>? = gson.fromJson(
                yesNoHabitsJson, object : TypeToken<List<YesNoHabit>>() {}.type
            )
            val checkListHabits: List<CheckListHabit>? = gson.fromJson(
                checkListHabitsJson, object : TypeToken<List<CheckListHabit>>() {}.type
            )

            // Both decoded lists must be non-null; a stored JSON value of null makes fromJson
            // return null, and the assertion then throws.
            val allHabits = yesNoHabits!! + checkListHabits!!
            // A stored date string takes precedence; otherwise today's date is used in ISO-8601
            // form, yyyy-MM-dd.
            val date = prefs[stringPreferencesKey("date")] ?: LocalDate.now().toString()
            // A habit with no entry for today counts as not done, because the safe call yields
            // null rather than true.
            val completedYesNoHabits = remYes.count { habit ->
                habit.dailyProgressHistory.find { it.date == LocalDate.now() }?.isCompleted == true

            }

            // A checklist habit counts only at progress exactly 1f, so 0.99f is not counted.
            val completedChecklistHabits = remCheck.count { habit ->
                habit.progress.find { it.date == LocalDate.now() }?.progress == 1f
            }

            // A stored count overrides the computed one, so a stored 3 is shown even if 5 habits
            // are done today.
            val completedCount = prefs[intPreferencesKey("completedHabitsCount")]
                ?: (completedYesNoHabits + completedChecklistHabits)
            val habitCount = allHabits.size

            AllHabitsByDate_CheckMarkHabit_Widget(
                habits = allHabits,
                checkYesNoHabit = { date, isChecked, habitId ->
                    CoroutineScope(Dispatchers.IO).launch {
                        yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(date, isChecked, habitId)
                    }
                },
                checkCheckListHabit = { date, isChecked, habitId ->
                    CoroutineScope(Dispatchers.IO).launch {
                        checkListHabitRepository.toggleFromWidget(date, habitId, isChecked)
                    }

                },
                addNewHabitClick = {},
                date = date,
                totalHabits = habitCount,
                completedHabits = completedCount,
                context = context
            )
        }
    }

    /**
     * The preferences-backed state defined here is what currentState<Preferences>() reads above.
     */
    override val stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
}
