/*
 * Toggles the daily progress of one checklist item through the repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository

class MarkCheckListItemUseCase(
    private val checkListHabitRepository: CheckListHabitRepository
) {
    /**
     * The item is passed unchanged. Because this function returns Unit, the caller learns of a
     * failure only if the repository call throws.
     */
    suspend operator fun invoke(
        checkListItem: CheckListItem
    ) {
        checkListHabitRepository.toggleDailyProgressOfCheckListHabit(checkListItem)
    }
}
