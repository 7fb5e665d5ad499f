/*
 * Passes a category to the repository for storage and adds no checks of its own.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry

class AddCategoryUseCase(
    private val categoryRepositry: CategoryRepositry
) {
    /**
     * Must run inside a coroutine, since the repository call suspends; any failure from the
     * repository reaches the caller.
     */
    suspend operator fun invoke(category: Category) {
        categoryRepositry.addCategory(category)
    }
}
