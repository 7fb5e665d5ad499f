/*
 * Forwards a habit id to YesNoHabitRepository.unAchieveYesNoHabit and pairs with
 * ArchieveYesNoHabit inside ArchieveScreenUseCases.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository

class UnArchieveYesNoHabit(private val yesNoHabitRepository: YesNoHabitRepository) {
    suspend operator fun invoke(habitId:Long){
        yesNoHabitRepository.unAchieveYesNoHabit(habitId)
    }

}
