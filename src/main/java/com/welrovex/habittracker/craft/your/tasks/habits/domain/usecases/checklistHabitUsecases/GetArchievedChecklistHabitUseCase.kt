/*
 * Exposes the repository's archived checklist habits as a new cold flow of lists.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import kotlinx.coroutines.flow.flow

class GetArchievedChecklistHabitUseCase(
    private val checkListHabitRepository: CheckListHabitRepository
) {
    /**
     * Each list from the repository is re-emitted as is. Collection starts only when the returned
     * flow is collected, and it ends when the repository flow completes.
     */
    suspend operator fun invoke() = flow<List<CheckListHabit>> {
        checkListHabitRepository.getArchievedHabits().collect {
            emit(it)
        }
    }
}
