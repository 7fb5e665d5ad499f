/*
 * Groups the five checklist habit use cases into one value, so a caller can receive all of them as
 * a single object.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

data class CheckListHabitUseCases(
    val createOrUpdateCheckListHabit: CreateOrUpdateCheckListHabit,
    val deleteChecklistHabitUseCase: DeleteChecklistHabitUseCase,
    val getCheckListHabitByIdUseCase: GetCheckListHabitByIdUseCase,
    val markCheckListItemUseCase: MarkCheckListItemUseCase,
    val getArchievedChecklistHabitUseCase: GetArchievedChecklistHabitUseCase
)
