/*
 * Returns a flow of the habits in one category for a given date, taken straight from the
 * repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

class GetHabitsByCategoryIdAndDateUseCase(
    private val categoryRepositry: CategoryRepositry
) {
    /**
     * No filtering happens here; both the category id and the LocalDate go to the repository as
     * given, and the result updates only as that flow emits.
     */
    suspend operator fun invoke(categoryId: Long, date: LocalDate): Flow<List<Habit>> =
        categoryRepositry.getHabitsByCategoryIdAndDate(categoryId, date)

}
