/*
 * Deletes a checklist habit by its id through the repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository

class DeleteChecklistHabitUseCase(
    private val repository: CheckListHabitRepository
) {
    /**
     * The return type is inferred from the repository call, so it follows whatever that method
     * returns.
     */
    suspend operator fun invoke(habitId: Long) = repository.deleteCheckListHabit(habitId = habitId)
}
