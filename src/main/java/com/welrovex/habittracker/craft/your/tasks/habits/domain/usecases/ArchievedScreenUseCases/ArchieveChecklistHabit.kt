/*
 * Wraps CheckListHabitRepository.archieveChecklistHabit as a use case, so callers invoke the
 * instance like a function with a habit id.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository

class ArchieveChecklistHabit(private val checkListHabitRepository: CheckListHabitRepository) {

    suspend operator fun invoke(habitId:Long){
        checkListHabitRepository.archieveChecklistHabit(habitId)
    }
}
