/*
 * Builds a home-screen widget showing scores for all yes/no and checklist habits. It first loads
 * both habit lists from the category repository held by the application object. Inside the
 * composition it prefers JSON strings stored in the widget's Preferences state, and serializes the
 * repository lists instead when a key is absent. Both lists are then deserialized with date and
 * time adapters, joined, and handed to AllHabits_Score_Widget.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.content.Context
import androidx.datastore.preferences.core.Preferences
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
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalTime

class HabitsScoreWidget : GlanceAppWidget() {
    /**
     * Backing the state with Preferences is what makes currentState<Preferences>() below return
     * the store holding the habit JSON strings.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = PreferencesGlanceStateDefinition

    /**
     * Exact mode composes the content for the widget's exact current size.
     */
    override val sizeMode: SizeMode = SizeMode.Exact


    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The cast throws ClassCastException if the application class is not HabitApp.
        val app = context.applicationContext as HabitApp

        val categoryRepository: CategoryRepositry = app.categoryRepositry
        val yesNoHabitDao = app.yesNoHabitRepository
        val checkListHabitDao = app.checkListHabitRepository

        // These are loaded in the suspend body, outside the composition, and are used only when
        // the matching preference key is missing.
        val yesNoHabits = categoryRepository.getAllYesNoHabits()
        val checkListHabits = categoryRepository.getAllChecklistHabits()

        provideContent {

            // Retrieve data from widget preferences
            val prefs = currentState<Preferences>()
            // Set up Gson with custom LocalDate and LocalTime adapters
            val gson = GsonBuilder()
                .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
                .registerTypeAdapter(
                    LocalTime::class.java,
                    LocalTimeAdapter
                ) // Register LocalTime adapter
                .create()

            // Fall back to the repository data when nothing is stored yet
            val serializedYesNoHabits = prefs[stringPreferencesKey("YesNoHabits")]
                ?: gson.toJson(yesNoHabits)
            val serializedChecklistHabits = prefs[stringPreferencesKey("ChecklistHabits")]
                ?: gson.toJson(checkListHabits)


            // The TypeToken keeps the generic element type, so Gson builds YesNoHabit objects
            // instead of maps; these names shadow the repository lists above.
            val yesNoHabits =
                gson.fromJson<List<YesNoHabit>>(
                    serializedYesNoHabits,
                    object : TypeToken<List<YesNoHabit>>() {}.type
                )
            val checkListHabits =
                gson.fromJson<List<CheckListHabit>>(
                    serializedChecklistHabits,
                    object : TypeToken<List<CheckListHabit>>() {}.type
                )

            // Yes/no habits come first in the combined list, followed by checklist habits;
            // addNewHabitClick is a no-op here.
            AllHabits_Score_Widget(
                habits = yesNoHabits + checkListHabits,
                addNewHabitClick = {},
                context = context
            )
        }
    }
}
