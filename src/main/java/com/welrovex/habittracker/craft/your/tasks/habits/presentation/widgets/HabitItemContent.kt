package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Column

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.getTileDarkThemeColors

import java.time.LocalDate

/**
 * Picks the layout for the habit at a list index. Habits that are neither YesNoHabit nor
 * CheckListHabit render nothing, since the when has no else branch.
 */
@Suppress("VisibleForTests")
class HabitItemContent(
    private val items: List<Habit>,
    private val checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    private val date: String,
    private val checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        // p2 is the item index and must lie within items.
        val habit = items[p2]
        when (habit) {
            is YesNoHabit -> {
                val tileColor = getTileDarkThemeColors().get(habit.streakGridTileColor)
                // first throws NoSuchElementException when no Icons entry has a storedId equal to
                // the habit's iconId.
                val icon = Icons.values().first {
                    it.storedId == habit.iconId
                }.resId
                Column(content = composableLambda(
                    p3,
                    1951190188,
                    true,
                    CheckYesNoHabitContent(checkYesNoHabit, date, habit, icon, tileColor)
                ))
            }
            is CheckListHabit -> {
                // Same color and icon lookup as the yes/no branch, with the same failure when no
                // icon matches.
                val tileColor = getTileDarkThemeColors().get(habit.streakGridTileColor)
                val icon = Icons.values().first {
                    it.storedId == habit.iconId
                }.resId
                Column(content = composableLambda(
                    p3,
                    1364646869,
                    true,
                    CheckMarkHabitColumnContent(
                        checkCheckListHabit,
                        date,
                        habit,
                        icon,
                        tileColor
                    )
                ))
            }
        }
    }
}
