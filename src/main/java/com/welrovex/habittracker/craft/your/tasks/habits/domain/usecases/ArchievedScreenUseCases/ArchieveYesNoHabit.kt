/*
 * Hands a habit id to YesNoHabitRepository.archieveYesNoHabit, and operator invoke lets callers
 * call the instance like a function.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository

class ArchieveYesNoHabit(private val yesNoHabitRepository: YesNoHabitRepository) {
    suspend operator fun invoke(habitId:Long){
        yesNoHabitRepository.archieveYesNoHabit(habitId)
    }
}
