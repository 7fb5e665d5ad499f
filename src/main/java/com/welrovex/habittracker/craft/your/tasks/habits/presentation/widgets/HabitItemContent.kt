/*
 * Picks the widget row for one habit by its concrete type and looks up the tile colour and icon
 * resource for it. YesNoHabit and CheckListHabit each get their own column composable and their
 * own check callback, while the date string is passed through unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.glance.layout.Column

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors

import java.time.LocalDate

@Composable
fun HabitItemContent(
    items: List<Habit>,
    checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    date: String,
    checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit,
    index: Int
) {
        // index must lie within items.
        val habit = items[index]
        // when is used here as a statement, so a Habit of any other subtype matches no branch and
        // renders nothing.
        when (habit) {
            is YesNoHabit -> {
                val tileColor = tileDarkThemeColors.get(habit.streakGridTileColor)
                // first throws NoSuchElementException if no Icons entry has a storedId equal to
                // habit.iconId.
                val icon = Icons.values().first {
                    it.storedId == habit.iconId
                }.resId
                Column {
                    HabitCheckMarkColumnContent(icon, tileColor, habit, checkYesNoHabit, date)
                }
            }
            is CheckListHabit -> {
                val tileColor = tileDarkThemeColors.get(habit.streakGridTileColor)
                val icon = Icons.values().first {
                    it.storedId == habit.iconId
                }.resId
                Column {
                    // The arguments come in a different order from the YesNoHabit call above: the
                    // callback and date come first, and the icon and colour come last.
                    CheckMarkHabitColumnContent(
                        checkCheckListHabit,
                        date,
                        habit,
                        icon,
                        tileColor
                    )
                }
            }
        }
    }
