/*
 * Declares storage for categories and reads of both habit kinds, checklist and yes/no: all at
 * once, for managing, by category and date, or by date alone. Some reads return a one-shot List,
 * while others return a Flow that callers collect.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.repository

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

interface CategoryRepositry {


    suspend fun deleteCategory(categoryId: Long)

    suspend fun addCategory(category: Category)

    suspend fun getCategories(): Flow<List<Category>>

    /**
     * Takes the HabitType along with the habit id, so the call names which of the two habit kinds
     * the id belongs to.
     */
    suspend fun deleteHabitFromCategory(habitId: Long, habitType: HabitType, categoryId: Long)

    suspend fun getAllChecklistHabits(): List<CheckListHabit>

    suspend fun getAllYesNoHabits(): List<YesNoHabit>

    suspend fun getAllChecklistHabitsForManage(): List<CheckListHabit>
    suspend fun getAllYesNoHabitsForManage(): List<YesNoHabit>

    suspend fun getHabitsByCategoryIdAndDate(categoryId: Long, date: LocalDate): Flow<List<Habit>>
    /**
     * Unlike the per-category query, this wraps its list in Resource, so callers handle that
     * wrapper rather than a bare list.
     */
    suspend fun getHabitsByAndDate(date: LocalDate): Flow<Resource<List<Habit>>>

    suspend fun getTotalHabitCount(): Flow<Int>

}
