/*
 * Bundles the five yes/no habit use cases into one data class, so they can be passed around as a
 * single dependency.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

data class YesNoHabitUseCases (
    val createOrUpdateYesNoHabitUseCase: CreateOrUpdateYesNoHabitUseCase ,
    val deleteYesNoHabitUseCase: DeleteYesNoHabitUseCase ,
    val getYesNoHabitByIdUseCase: GetYesNoHabitByIdUseCase ,
    val toggleDailyHProgressOfYesNoHabitUseCase: ToggleDailyHProgressOfYesNoHabitUseCase ,
    val getArchievedYesNoHabitUseCase: GetArchievedYesNoHabitUseCase
)
