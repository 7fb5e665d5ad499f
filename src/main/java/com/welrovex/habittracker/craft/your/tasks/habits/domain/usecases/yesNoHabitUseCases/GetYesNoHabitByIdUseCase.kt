/*
 * Looks up a single yes/no habit by id and returns the repository's flow for it with no
 * transformation.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import kotlinx.coroutines.flow.Flow

class GetYesNoHabitByIdUseCase(private val yesNoHabitRepository: YesNoHabitRepository) {
    suspend operator fun invoke(habitId: Long): Flow<YesNoHabit> {
        return yesNoHabitRepository.getYesNoHabitById(habitId)
    }
}
