/*
 * Reads and writes habit categories and the habits in them through four DAOs, and turns the stored
 * rows into domain models. The Flow-returning reads combine several DAO flows, so each new
 * emission from any source re-runs the whole mapping and emits a fresh list. The List-returning
 * reads take only the first emission of each DAO flow and return a one-time snapshot. Yes/no
 * habits carry their stored progress rows, each mapped to a domain progress value. Checklist
 * habits get their progress worked out per date from the share of checked item records. Inserts
 * and deletes go straight to a single DAO call each.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CategoryDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListItemRecordDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.YesNoHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitCategoryEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeYesOrNoProgress
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.time.LocalDate

/**
 * Holds no state beyond the four DAOs. Each method either makes one or two DAO calls or maps DAO
 * rows into domain objects, so calls can come in any order.
 */
class CategoryImpl(private val categoryDao: CategoryDao,private val checkListHabitDao: CheckListHabitDao,
                   private val yesNoHabitDao: YesNoHabitDao, private val checklistItemRecordDao: CheckListItemRecordDao):
    CategoryRepositry {

    override suspend fun addCategory(category: Category) {
        categoryDao.insertCategory(category.toHabitCategoryEntity())
    }

    /**
     * Only the category row is removed here; habits whose categoryId points at it are not touched
     * by this method.
     */
    override suspend fun deleteCategory(categoryId: Long) {
        categoryDao.deleteCategory(categoryId)
    }

    /**
     * Emits nothing until all three combined flows have emitted at least once. Each emission is
     * sent from inside the combine lambda, and the final collect() keeps this flow running for as
     * long as the DAO flows stay open. Unlike getHabitsByAndDate, no catch is applied here, so a
     * parse failure or the habitId !! fails the collector directly.
     */
    override suspend fun getHabitsByCategoryIdAndDate(
        categoryId: Long,
        date: LocalDate
    ): Flow<List<Habit>> = flow {

        // The date is passed to both habit queries as LocalDate.toString(), the ISO year-month-day
        // form, so stored dates must use that exact text to match. The third flow loads every
        // checklist item record, with no habit or date filter.
        combine(
            yesNoHabitDao.getYesNoHabitsWithProgressAndRemindersByDateAndCategoryId(date.toString(), categoryId),
            checkListHabitDao.getHabitsWithProgressAndRemindersAndCheckListByDateAndCategory(date.toString(), categoryId),
            checklistItemRecordDao.getAllChecklistRecordItems()
        ) { yesNoHabitsList, checkListHabitsList, allrecords ->

            val yesNoHabits = yesNoHabitsList.map { item ->
                val progress = item.progress.map { it.toHabitTypeYesOrNoProgress() }
                // Each stored progress row becomes a domain progress entry one-to-one; nothing is
                // grouped or computed for yes/no habits.
                val reminders = item.reminders.map { it.toReminder() }

                // LocalDate.parse throws if a stored start or end date is not in ISO form, which
                // ends this flow with that exception.
                YesNoHabit(
                    habitId = item.habit.habitId,
                    habitType = HabitType.YES_NO_HABIT,
                    habitTitle = item.habit.title,
                    habitDescription = item.habit.description,
                    habitPriority = item.habit.priority,
                    habitStartDate = LocalDate.parse(item.habit.startDate),
                    habitEndDate = LocalDate.parse(item.habit.endDate),
                    streakGridTileColor = item.habit.streakGirdTileColor,
                    categoryId = item.habit.categoryId,
                    dailyProgressHistory = progress,
                    reminders = reminders,
                    iconId = item.habit.iconId
                )
            }

            // Every habit filters the full record list again, so the work grows with habits times
            // records.
            val checkListHabits = checkListHabitsList.map { item ->
                val checkListHabitRecords = allrecords.filter { it.checkListItem.habitId == item.habit.habitId }
                // Compares strings, not dates, so a record stored with a different date format is
                // left out of today's items and still forms its own progress group.
                val todayRecords = checkListHabitRecords.filter { it.checkListItem.date == date.toString() }
                // groupBy keeps the keys in the order each date first appears in the records, so
                // the progress list follows record order, not date order.
                val groupedRecords = checkListHabitRecords.groupBy { it.checkListItem.date }

                // Progress for a date is the number of checked records divided by all records on
                // that date. For example, 3 records with 2 checked give 2/3, about 0.667. A group
                // always has at least one record, so the divisor is never zero. A habit with no
                // records gets an empty progress list.
                val checkListProgress = groupedRecords.entries.map {
                    val checkListItemChecked = it.value.filter { it.checkListItem.isCheckListItemChecked }
                    CheckListHabitProgress(
                        habitId = item.habit.habitId!!,
                        date = LocalDate.parse(it.key),
                        progress = checkListItemChecked.size.toFloat() / it.value.size.toFloat()
                    )
                }

                // Today's items take id and description from the record's progress part and the
                // checked flag from its checkListItem part. Each item's date is set to the
                // requested date, not parsed from the record.
                val todayCheckListRecords = todayRecords.map { record ->
                    CheckListItem(
                        id = record.progress.id,
                        checklistHabitId = item.habit.habitId,
                        description = record.progress.checkListPointDescription,
                        checkListItemIsChecked = record.checkListItem.isCheckListItemChecked,
                        date = date
                    )
                }

                // Today's item records go into checkListItems here, whereas the snapshot methods
                // below always pass an empty list.
                CheckListHabit(
                    habitId = item.habit.habitId,
                    habitType = HabitType.CHECKLIST_GOAL_DAILY,
                    habitTitle = item.habit.title,
                    habitDescription = item.habit.description,
                    habitPriority = item.habit.priority,
                    habitStartDate = LocalDate.parse(item.habit.startDate),
                    habitEndDate = LocalDate.parse(item.habit.endDate),
                    streakGridTileColor = item.habit.streakGirdTileColor,
                    categoryId = item.habit.categoryId,
                    progress = checkListProgress,
                    reminders = item.reminders.map { it.toReminder() },
                    checkListItems = todayCheckListRecords,
                    iconId = item.habit.iconId
                )
            }

            // Yes/no habits always come before checklist habits; neither part is sorted here, so
            // the order within each comes from the DAO queries.
            val allHabits: List<Habit> = yesNoHabits + checkListHabits
            emit(allHabits)


        }.collect()
    }


    /**
     * Emits Loading(true) once, before anything is read. After that, every combined emission sends
     * Loading(false) followed by Success with the full list, so collectors see the pair again on
     * each database change.
     */
    override suspend fun getHabitsByAndDate(date: LocalDate): Flow<Resource<List<Habit>>> = flow {
        emit(Resource.Loading(true))

        // Failures from the DAO flows or the mapping are caught below, such as a date string
        // LocalDate.parse rejects or the habitId !! below.
            combine(
                yesNoHabitDao.getYesNoHabitsWithProgressAndRemindersByDate(date.toString()),
                checkListHabitDao.getHabitsWithProgressAndRemindersAndCheckListByDate(date.toString()),
                checklistItemRecordDao.getAllChecklistRecordItems()
            ) { yesNoHabitsList, checkListHabitsList, allrecords ->

                val yesNoHabits = yesNoHabitsList.map { item ->
                    val progress = item.progress.map { it.toHabitTypeYesOrNoProgress() }
                    val reminders = item.reminders.map { it.toReminder() }

                    YesNoHabit(
                        habitId = item.habit.habitId,
                        habitType = HabitType.YES_NO_HABIT,
                        habitTitle = item.habit.title,
                        habitDescription = item.habit.description,
                        habitPriority = item.habit.priority,
                        habitStartDate = LocalDate.parse(item.habit.startDate),
                        habitEndDate = LocalDate.parse(item.habit.endDate),
                        streakGridTileColor = item.habit.streakGirdTileColor,
                        categoryId = item.habit.categoryId,
                        dailyProgressHistory = progress,
                        reminders = reminders,
                        iconId = item.habit.iconId
                    )
                }

                val checkListHabits = checkListHabitsList.map { item ->
                    val checkListHabitRecords = allrecords.filter { it.checkListItem.habitId == item.habit.habitId }
                    val todayRecords = checkListHabitRecords.filter { it.checkListItem.date == date.toString() }
                    val groupedRecords = checkListHabitRecords.groupBy { it.checkListItem.date }

                    val checkListProgress = groupedRecords.entries.map {
                        val checkListItemChecked = it.value.filter { it.checkListItem.isCheckListItemChecked }
                        CheckListHabitProgress(
                            habitId = item.habit.habitId!!,
                            date = LocalDate.parse(it.key),
                            progress = checkListItemChecked.size.toFloat() / it.value.size.toFloat()
                        )
                    }

                    val todayCheckListRecords = todayRecords.map { record ->
                        CheckListItem(
                            id = record.progress.id,
                            checklistHabitId = item.habit.habitId,
                            description = record.progress.checkListPointDescription,
                            checkListItemIsChecked = record.checkListItem.isCheckListItemChecked,
                            date = date
                        )
                    }

                    CheckListHabit(
                        habitId = item.habit.habitId,
                        habitType = HabitType.CHECKLIST_GOAL_DAILY,
                        habitTitle = item.habit.title,
                        habitDescription = item.habit.description,
                        habitPriority = item.habit.priority,
                        habitStartDate = LocalDate.parse(item.habit.startDate),
                        habitEndDate = LocalDate.parse(item.habit.endDate),
                        streakGridTileColor = item.habit.streakGirdTileColor,
                        categoryId = item.habit.categoryId,
                        progress = checkListProgress,
                        reminders = item.reminders.map { it.toReminder() },
                        checkListItems = todayCheckListRecords,
                        iconId = item.habit.iconId
                    )
                }

                val allHabits: List<Habit> = yesNoHabits + checkListHabits
                // Loading(false) is sent before every Success, so a collector that only toggles a
                // spinner sees it cleared on each update.
                emit(Resource.Loading(false))

                emit(Resource.Success(allHabits))

            }.collect()
    }.catch { e ->
            emit(Resource.Loading(false))
            // If the exception has no message, toString on the null message yields the text
            // "null". The catch sits on the outer flow, so after an error no further emissions
            // follow.
            emit(Resource.Error(e.message.toString()))

    }

    /**
     * Reads the yes/no habits for today's date from LocalDate.now(), using the same query as
     * getHabitsByAndDate. first() suspends until the DAO emits once and then cancels that flow, so
     * later changes are not seen.
     */
    override suspend fun getAllYesNoHabits(): List<YesNoHabit> {
        val allYesNoHabitsWithProgressAndReminders = yesNoHabitDao.getYesNoHabitsWithProgressAndRemindersByDate(
           LocalDate.now().toString()).first()

        return allYesNoHabitsWithProgressAndReminders.map { items ->
            val progress = items.progress.map { it.toHabitTypeYesOrNoProgress() }
            val reminders = items.reminders.map { it.toReminder() }

            YesNoHabit(
                habitId = items.habit.habitId,
                habitType = HabitType.YES_NO_HABIT,
                habitTitle = items.habit.title,
                habitDescription = items.habit.description,
                habitPriority = items.habit.priority,
                habitStartDate = LocalDate.parse(items.habit.startDate),
                habitEndDate = LocalDate.parse(items.habit.endDate),
                streakGridTileColor = items.habit.streakGirdTileColor,
                categoryId = items.habit.categoryId,
                dailyProgressHistory = progress,
                reminders = reminders,
                iconId = items.habit.iconId
            )
        }


    }

    /**
     * Uses today's date for the habit query, but progress is built from every checklist record of
     * the habit across all dates. Both flows are read once with first(), so the habits and the
     * records can come from slightly different moments.
     */
    override suspend fun getAllChecklistHabits(): List<CheckListHabit> {
        val allCheckListHabitsWithProgressAndRemindersAndCheckListItems = checkListHabitDao.getHabitsWithProgressAndRemindersAndCheckListByDate(
            LocalDate.now().toString()).first()

        val allCheckListItemsRecords = checklistItemRecordDao.getAllChecklistRecordItems().first()

        return allCheckListHabitsWithProgressAndRemindersAndCheckListItems.map { habitAndProgressAndRemindersAndCheckListItems ->

            val checkListItemRecords  = allCheckListItemsRecords.filter {
                it.checkListItem.habitId == habitAndProgressAndRemindersAndCheckListItems.habit.habitId
            }

            // Groups by the raw date string; each key must parse with LocalDate.parse below, or
            // the whole call throws.
            val groupedRecords = checkListItemRecords.groupBy { it.checkListItem.date }

            // Same checked-over-total ratio as in the flow methods. For example, 1 checked of 4
            // records on one date gives 0.25.
            val progress = groupedRecords.entries.map {
                val checkListItemChecked = it.value.filter { it.checkListItem.isCheckListItemChecked }
               CheckListHabitProgress(
                   habitId = habitAndProgressAndRemindersAndCheckListItems.habit.habitId!!,
                   date = LocalDate.parse(it.key),
                   progress = checkListItemChecked.size.toFloat() / it.value.size.toFloat()
               )
           }


            val reminders = habitAndProgressAndRemindersAndCheckListItems.reminders.map { it.toReminder() }


            // checkListItems is always empty in this snapshot; only the per-date progress and the
            // reminders are filled.
            CheckListHabit(
                habitId = habitAndProgressAndRemindersAndCheckListItems.habit.habitId,
                habitType = HabitType.CHECKLIST_GOAL_DAILY,
                habitTitle = habitAndProgressAndRemindersAndCheckListItems.habit.title,
                habitDescription = habitAndProgressAndRemindersAndCheckListItems.habit.description,
                habitPriority = habitAndProgressAndRemindersAndCheckListItems.habit.priority,
                habitStartDate = LocalDate.parse(habitAndProgressAndRemindersAndCheckListItems.habit.startDate),
                habitEndDate = LocalDate.parse(habitAndProgressAndRemindersAndCheckListItems.habit.endDate),
                streakGridTileColor = habitAndProgressAndRemindersAndCheckListItems.habit.streakGirdTileColor,
                categoryId = habitAndProgressAndRemindersAndCheckListItems.habit.categoryId,
                progress = progress,
                reminders = reminders,
                checkListItems = emptyList(),
                iconId = habitAndProgressAndRemindersAndCheckListItems.habit.iconId
            )
        }
    }


    /**
     * Sends the delete to the DAO that matches the habit type. Any other HabitType value deletes
     * nothing. Both checks are separate ifs, but a single type can match only one of them.
     */
    override suspend fun deleteHabitFromCategory(habitId: Long, habitType: HabitType,categoryId: Long) {
       if(habitType == HabitType.YES_NO_HABIT) {
           yesNoHabitDao.deleteYesNoHabitFromCategory(habitId)
       }
       if(habitType == HabitType.CHECKLIST_GOAL_DAILY) {
           checkListHabitDao.deleteCheckListHabitFromCategory(habitId)
       }

    }

    /**
     * Re-emits a freshly mapped list each time the DAO flow emits. Only id and title are copied
     * into each Category.
     */
    override suspend fun getCategories(): Flow<List<Category>> =
        flow {
          categoryDao.getCategories().collect { items ->
              val categories = items.map { item ->
                  Category(
                      id = item.categoryId,
                      title = item.categoryTitle
                  )
              }
              emit(categories)
          }
        }

    /**
     * Emits the sum of the two counts, first once both count flows have emitted and then again
     * whenever either one changes. For example, 3 yes/no and 2 checklist habits give 5.
     */
    override suspend fun getTotalHabitCount(): Flow<Int> = flow {
        combine(
            yesNoHabitDao.getCountOfYesNoHabits(),
            checkListHabitDao.getCountOfCheckListHabits()
        ) { yesNoHabitItems, checkListHabitItems ->
            emit(yesNoHabitItems + checkListHabitItems)
        }.collect()
    }

    /**
     * Unlike getAllYesNoHabits, the DAO query takes no date, so the result depends only on that
     * query. It is still a one-time snapshot taken with first().
     */
    override suspend fun getAllYesNoHabitsForManage(): List<YesNoHabit> {
        val allYesNoHabitsWithProgressAndReminders = yesNoHabitDao.getAllYesNoHabitsWithProgressAndReminders().first()

        return allYesNoHabitsWithProgressAndReminders.map { items ->
            val progress = items.progress.map { it.toHabitTypeYesOrNoProgress() }
            val reminders = items.reminders.map { it.toReminder() }

            YesNoHabit(
                habitId = items.habit.habitId,
                habitType = HabitType.YES_NO_HABIT,
                habitTitle = items.habit.title,
                habitDescription = items.habit.description,
                habitPriority = items.habit.priority,
                habitStartDate = LocalDate.parse(items.habit.startDate),
                habitEndDate = LocalDate.parse(items.habit.endDate),
                streakGridTileColor = items.habit.streakGirdTileColor,
                categoryId = items.habit.categoryId,
                dailyProgressHistory = progress,
                reminders = reminders,
                iconId = items.habit.iconId
            )
        }
    }

    /**
     * Same progress grouping as getAllChecklistHabits, but the habits come from a query that takes
     * no date. checkListItems is again always empty. A habit with a null habitId that has records
     * makes the !! below throw.
     */
    override suspend fun getAllChecklistHabitsForManage(): List<CheckListHabit> {
        val allCheckListHabitsWithProgressAndRemindersAndCheckListItems = checkListHabitDao.getAllHabitsWithProgressAndRemindersAndCheckList().first()

        val allCheckListItemsRecords = checklistItemRecordDao.getAllChecklistRecordItems().first()

        return allCheckListHabitsWithProgressAndRemindersAndCheckListItems.map { habitAndProgressAndRemindersAndCheckListItems ->

            val checkListItemRecords  = allCheckListItemsRecords.filter {
                it.checkListItem.habitId == habitAndProgressAndRemindersAndCheckListItems.habit.habitId
            }

            val groupedRecords = checkListItemRecords.groupBy { it.checkListItem.date }


            val progress = groupedRecords.entries.map {
                val checkListItemChecked = it.value.filter { it.checkListItem.isCheckListItemChecked }
                CheckListHabitProgress(
                    habitId = habitAndProgressAndRemindersAndCheckListItems.habit.habitId!!,
                    date = LocalDate.parse(it.key),
                    progress = checkListItemChecked.size.toFloat() / it.value.size.toFloat()
                )
            }



            val reminders = habitAndProgressAndRemindersAndCheckListItems.reminders.map { it.toReminder() }


            CheckListHabit(
                habitId = habitAndProgressAndRemindersAndCheckListItems.habit.habitId,
                habitType = HabitType.CHECKLIST_GOAL_DAILY,
                habitTitle = habitAndProgressAndRemindersAndCheckListItems.habit.title,
                habitDescription = habitAndProgressAndRemindersAndCheckListItems.habit.description,
                habitPriority = habitAndProgressAndRemindersAndCheckListItems.habit.priority,
                habitStartDate = LocalDate.parse(habitAndProgressAndRemindersAndCheckListItems.habit.startDate),
                habitEndDate = LocalDate.parse(habitAndProgressAndRemindersAndCheckListItems.habit.endDate),
                streakGridTileColor = habitAndProgressAndRemindersAndCheckListItems.habit.streakGirdTileColor,
                categoryId = habitAndProgressAndRemindersAndCheckListItems.habit.categoryId,
                progress = progress,
                reminders = reminders,
                checkListItems = emptyList(),
                iconId = habitAndProgressAndRemindersAndCheckListItems.habit.iconId
            )
        }
    }


}
