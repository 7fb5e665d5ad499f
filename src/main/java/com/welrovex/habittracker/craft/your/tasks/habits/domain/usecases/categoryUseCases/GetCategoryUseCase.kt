/*
 * Exposes the repository's category list flow unchanged, so collectors receive each list it emits.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import kotlinx.coroutines.flow.Flow

class GetCategoryUseCase(
    private val categoryRepositry: CategoryRepositry
) {
    /**
     * Declared suspend although it only returns the flow, so it must be called from a coroutine;
     * the categories arrive when the returned flow is collected.
     */
    suspend operator fun invoke(): Flow<List<Category>> {
        return categoryRepositry.getCategories()
    }
}
