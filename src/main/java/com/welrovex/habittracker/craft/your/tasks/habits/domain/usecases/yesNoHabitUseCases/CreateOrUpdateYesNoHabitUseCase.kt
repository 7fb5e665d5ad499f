/*
 * Forwards a yes/no habit to the repository's create-or-update call and returns the repository's
 * flow unchanged, so callers receive Resource-wrapped CreateOrUpdateHabitStatus values.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import kotlinx.coroutines.flow.Flow

class CreateOrUpdateYesNoHabitUseCase(private val yesNoHabitRepository: YesNoHabitRepository) {
    /**
     * No validation or mapping is done here, so any rule about inserting versus updating lives in
     * the repository.
     */
    suspend operator fun invoke(yesNoHabit: YesNoHabit): Flow <Resource<CreateOrUpdateHabitStatus>> {
        return yesNoHabitRepository.createOrUpdateYesNoHabit(yesNoHabit)
    }
}
