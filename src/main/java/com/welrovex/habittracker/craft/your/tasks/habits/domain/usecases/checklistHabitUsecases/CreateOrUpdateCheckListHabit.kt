/*
 * Forwards a create-or-update request for a checklist habit to the repository and returns the
 * repository's flow of Resource-wrapped status results unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class CreateOrUpdateCheckListHabit(
    private val checkListHabitRepository: CheckListHabitRepository
) {
    /**
     * All three arguments reach the repository as given. How isTrueForPastCompletitions and
     * editDate affect earlier completions is left to the repository, and the flow is returned
     * without being collected here.
     */
    suspend operator fun invoke(
        checkListHabit: CheckListHabit,
        isTrueForPastCompletitions: Boolean,
        editDate: LocalDate
    ): Flow<Resource<CreateOrUpdateHabitStatus>> =
        checkListHabitRepository.createOrUpdateCheckListHabit(
            checkListHabit,
            isTrueForPastCompletitions,
            editDate = editDate
        )
}
