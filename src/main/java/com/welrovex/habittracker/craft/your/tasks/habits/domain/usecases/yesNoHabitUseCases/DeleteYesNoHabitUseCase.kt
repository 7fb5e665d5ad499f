/*
 * Deletes a yes/no habit by id through the repository and returns nothing, so callers get no
 * status back.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository

class DeleteYesNoHabitUseCase(private val yesNoHabitRepository: YesNoHabitRepository) {
    suspend operator fun invoke(habitId: Long) {
        yesNoHabitRepository.deleteYesNoHabit(habitId)
    }

}
