/*
 * Gives a one-time snapshot of a yes/no habit's progress entries by taking the first value the
 * repository flow emits.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import kotlinx.coroutines.flow.firstOrNull

class GetYesNoHabitProgressUseCase(
    private val yesNoHabitRepository: YesNoHabitRepository
) {
    suspend operator fun invoke(habitId: Long): List<YesNoHabitProgress> {
        // Because firstOrNull stops after one emission, callers must invoke again to see newer
        // data; a flow that emits nothing yields an empty list.
        return yesNoHabitRepository.getYesNoHabitProgressById(habitId).firstOrNull() ?: emptyList()
    }
}
