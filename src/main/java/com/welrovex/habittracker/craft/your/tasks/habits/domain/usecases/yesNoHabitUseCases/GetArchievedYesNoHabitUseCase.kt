/*
 * Wraps the repository's archived-habits flow in a new cold flow that writes a debug log line and
 * then re-emits every list the repository emits, unchanged.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class GetArchievedYesNoHabitUseCase(
    private val yesNoHabitRepository: YesNoHabitRepository
) {
    suspend operator fun invoke(): Flow<List<YesNoHabit>> {
        // Nothing here runs until the returned flow is collected, so the log line and the
        // repository call happen once per collector.
        return flow {
            Log.d("archieved" ,"annnnnnnnnnnnnnnnnnn")

            // This flow completes only when the repository flow completes, and errors from it
            // reach the collector.
            yesNoHabitRepository.getArchievedHabits().collect {
                emit(it)
            }
        }
    }


}
