package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.appwidget.lazy.LazyListScope

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit

import java.time.LocalDate

@Suppress("VisibleForTests")
internal class HabitListContent(
    private val habits: List<Habit>,
    private val checkYesNoHabit: (LocalDate, Boolean, Long) -> Unit,
    private val date: String,
    private val checkCheckListHabit: (LocalDate, Boolean, Long) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // Adds one lazy item per habit, so an empty list adds none. Indices 0 until habits.size
        // feed both HabitItemKey and HabitItemContent, so both must see this same list.
        scope.items(
            count = habits.size,
            itemId = HabitItemKey(habits),
            itemContent = composableLambdaInstance(
                33490014,
                true,
                HabitItemContent(
                    habits,
                    checkYesNoHabit,
                    date,
                    checkCheckListHabit
                )
            )
        )
    }
}
