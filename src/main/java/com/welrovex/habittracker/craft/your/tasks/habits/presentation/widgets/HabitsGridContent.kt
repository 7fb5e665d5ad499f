/*
 * Builds the cells of a Glance lazy vertical grid, one per habit in the given list. Yes/no and
 * checklist habits each get an opaque coloured tile that wraps a HabitCard. The card receives
 * completion totals, the best streak and the current streak, all computed here from the habit's
 * dated history. Habits of any other type still take an item slot but put nothing in it. The class
 * keeps no state beyond the list passed to its constructor.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.util.Log
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyVerticalGridScope
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import java.time.LocalDate

/**
 * Because the class implements the grid-scope function type, an instance can be passed wherever a
 * LazyVerticalGridScope lambda is expected.
 */
internal class HabitsGridContent(private val habits: List<Habit>) :
    (LazyVerticalGridScope) -> Unit {
    override fun invoke(scope: LazyVerticalGridScope) {
        scope.items(habits) { habit ->
            when (habit) {
                is YesNoHabit -> {
                    val tileColor =
                        tileDarkThemeColors[habit.streakGridTileColor]
                    // The call to first throws NoSuchElementException if no Icons entry has a
                    // storedId equal to the habit's iconId.
                    val icon = Icons.values().first { it.storedId == habit.iconId }.resId
                    var complete = 0
                    var total = 0
                    var bestStreak = 0
                    var currentStreak = 0
                    var streakBroken = false

                    // Totals count only entries dated today or earlier, so future entries are left
                    // out. For example, five past entries with three completed give complete 3 and
                    // total 5.
                    val sortedHistory = habit.dailyProgressHistory
                        .filter { it.date <= LocalDate.now() } // 🚨 filter future dates
                        .sortedBy { it.date }

                    sortedHistory.forEach {
                        if (it.isCompleted) complete++
                        total++
                    }

                    // The best streak scans the whole history in ascending order, future dates
                    // included. Calendar gaps are not checked, so a run is a sequence of completed
                    // entries that sit next to each other in the sorted list. For example, done,
                    // done, missed, done gives a best streak of 2.
                    habit.dailyProgressHistory.sortedBy { it.date }
                        .forEach { history ->
                            if (history.isCompleted) {
                                currentStreak++
                                bestStreak = maxOf(currentStreak, bestStreak)
                            } else {
                                currentStreak = 0
                            }
                        }
                    // The ascending pass leaves only the trailing run in currentStreak, so the
                    // variable is reset before the current streak is counted again from today
                    // backwards.
                    currentStreak = 0
                    habit.dailyProgressHistory
                        .filter { it.date <= LocalDate.now() }
                        .sortedByDescending { it.date }
                        .forEach { history ->
                            Log.d("kkl", history.date.toString())
                            if (history.isCompleted) {
                                if (!streakBroken) currentStreak++
                            } else {
                                // If it's not today and not completed → break streak
                                if (history.date != LocalDate.now()) {
                                    streakBroken = true
                                }
                            }
                        }

                    // The first padding spaces the tiles apart, the background fills the area
                    // inside it, and the second padding insets the card. Alpha is forced to 1 so
                    // the tile is opaque whatever alpha the palette colour has.
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .background(tileColor.copy(alpha = 1f))
                            .padding(8.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The with block calls Content with the HabitCard as its receiver.
                        with(HabitCard(
                            habit,
                            icon,
                            complete,
                            total,
                            bestStreak,
                            currentStreak
                        )) { Content() }
                    }
                }

                is CheckListHabit -> {

                    // The counting follows the yes/no branch, except that an entry counts as
                    // complete only when progress equals exactly 1f. Partial progress adds to the
                    // total but ends streaks.
                    val icon = Icons.values().first { it.storedId == habit.iconId }.resId
                    var complete = 0
                    var total = 0
                    var bestStreak = 0
                    var currentStreak = 0
                    var streakBroken = false

                    val sortedHistory = habit.progress
                        .filter { it.date <= LocalDate.now() } // 🚨 filter future dates
                        .sortedBy { it.date }

                    sortedHistory.forEach {
                        if (it.progress == 1f) complete++
                        total++
                    }
                    habit.progress.sortedBy { it.date }
                        .forEach { history ->
                            if (history.progress == 1f) {
                                currentStreak++
                                bestStreak = maxOf(currentStreak, bestStreak)
                            } else {
                                currentStreak = 0
                            }
                        }
                    currentStreak = 0
                    habit.progress
                        .filter { it.date <= LocalDate.now() }
                        .sortedByDescending { it.date }
                        .forEach { history ->
                            Log.d("kkl", history.date.toString())
                            if (history.progress == 1f) {
                                if (!streakBroken) currentStreak++
                            } else {
                                // If it's not today and not completed → break streak
                                if (history.date != LocalDate.now()) {
                                    streakBroken = true
                                }
                            }
                        }


                    val tileColor =
                        tileDarkThemeColors[habit.streakGridTileColor]
                    Column(
                        modifier = GlanceModifier
                            .padding(8.dp)
                            .background(tileColor.copy(alpha = 1f))
                            .padding(8.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        with(HabitCard(
                            habit,
                            icon,
                            complete,
                            total, bestStreak, currentStreak
                        )) { Content() }
                    }
                }

                else -> {}
            }
        }
    }

}
