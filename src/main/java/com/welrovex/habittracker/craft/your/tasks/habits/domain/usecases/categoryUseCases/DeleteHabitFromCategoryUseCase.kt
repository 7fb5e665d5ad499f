/*
 * Removes one habit's link to a category by forwarding the habit id, its type and the category id
 * to the repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

class DeleteHabitFromCategoryUseCase(
    private val categoryRepositry: CategoryRepositry
) {
    suspend operator fun invoke(
        habitId: Long, habitType: HabitType, categoryId: Long
    ) {
        // The argument order here differs from the invoke parameters' listing only in name, so
        // keep habitId, habitType, categoryId aligned with the repository signature.
        categoryRepositry.deleteHabitFromCategory(habitId, habitType, categoryId)
    }

}
