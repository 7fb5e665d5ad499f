/*
 * Hands a habit id to CheckListHabitRepository.unAchieveChecklistHabit as the counterpart of
 * ArchieveChecklistHabit, callable like a function through invoke.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository

class UnArchieveChecklistHabit(private val checkListHabitRepository: CheckListHabitRepository) {
    suspend operator fun invoke(habitId:Long){
        checkListHabitRepository.unAchieveChecklistHabit(habitId)
    }
}
