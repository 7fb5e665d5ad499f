/*
 * Marks or unmarks one day's progress for a yes/no habit by passing the date, status and habit id
 * to the repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import java.time.LocalDate

class ToggleDailyHProgressOfYesNoHabitUseCase(private val yesNoHabitRepository: YesNoHabitRepository) {
    suspend operator fun invoke(date:LocalDate,status :Boolean,habitId:Long){
        yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(date,status,habitId)
    }
}
