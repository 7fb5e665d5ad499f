/*
 * Looks up one checklist habit by id for a given date and returns the repository's flow of it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class GetCheckListHabitByIdUseCase(
    private val checkListHabitRepository: CheckListHabitRepository
) {
    /**
     * The date goes to the repository along with the id. The returned flow is the repository's
     * own, neither collected nor transformed here.
     */
    suspend operator fun invoke(
        habitId: Long,
        date: LocalDate
    ): Flow<CheckListHabit> {
        return checkListHabitRepository.getCheckListHabit(habitId, date)
    }

}
