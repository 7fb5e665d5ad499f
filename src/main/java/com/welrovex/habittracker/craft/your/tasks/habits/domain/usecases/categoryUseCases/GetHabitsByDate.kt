/*
 * Wraps the category repository so a caller can ask for the habits of one date and get back the
 * repository's flow of Resource-wrapped lists, with no added logic.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class GetHabitsByDate(
    private val categoryRepository: CategoryRepositry
) {
    suspend operator fun invoke(
        date: LocalDate
    ): Flow<Resource<List<Habit>>> {
        // The date is passed unchanged, so which habits belong to that date is decided entirely by
        // the repository.
        return categoryRepository.getHabitsByAndDate(date = date)
    }
}
