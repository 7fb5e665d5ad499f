/*
 * Gathers the category-related use cases into one immutable holder, so callers receive all of them
 * through a single object.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases

import androidx.compose.runtime.Immutable

@Immutable
data class CategoryUseCases(
    val deleteHabitFromCategoryUseCase: DeleteHabitFromCategoryUseCase,
    val getHabitsByCategoryIdAndDateUseCase: GetHabitsByCategoryIdAndDateUseCase,
    val addCategoryUseCase: AddCategoryUseCase,
    val deletedCategoryUseCase: DeletedCategoryUseCase,
    val getHabitsByDate: GetHabitsByDate,
    val getCategoryUseCase: GetCategoryUseCase
)
