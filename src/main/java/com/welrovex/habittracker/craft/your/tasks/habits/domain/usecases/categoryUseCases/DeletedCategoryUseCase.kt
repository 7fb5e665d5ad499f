/*
 * Deletes a category by id, delegating the whole operation to the repository.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry

class DeletedCategoryUseCase(
    private val categoryRepositry: CategoryRepositry
) {
    /**
     * Does no existence check, so any unknown id is handled by the repository.
     */
    suspend operator fun invoke(categoryId: Long) {
        categoryRepositry.deleteCategory(categoryId)
    }

}
