/*
 * Reads a checklist habit's progress records once, as a plain list, by taking a single value from
 * the repository's flow.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import kotlinx.coroutines.flow.firstOrNull

class GetChecklistHabitProgressUseCse(
    private val checkListHabitRepository: CheckListHabitRepository
) {
    suspend operator fun invoke(habitId: Long): List<CheckListHabitProgress> {
        // firstOrNull collects only the first emission and then stops collecting, so later
        // repository updates are not seen; if the flow completes without emitting, an empty list
        // is returned instead of null.
        return checkListHabitRepository.getChecklistHabitProgressById(habitId).firstOrNull() ?: emptyList()
    }
}
