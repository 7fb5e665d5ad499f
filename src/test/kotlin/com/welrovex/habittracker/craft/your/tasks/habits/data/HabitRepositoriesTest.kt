/*
 * Exercises the yes/no, checklist, category and archive use cases that AppModule builds on the
 * app's repositories and its Room database under Robolectric. Habits are saved through the use
 * cases and read back by title from the category repository's manage lists. Results are compared
 * with rows read straight from the DAOs and with the alarms scheduled through the shadow
 * AlarmManager. Every habit carries one reminder, so the alarm count follows how many habits are
 * live, that is, neither archived nor deleted.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data

import android.app.AlarmManager
import androidx.test.core.app.ApplicationProvider
import com.welrovex.habittracker.craft.your.tasks.HabitApp
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase
import com.welrovex.habittracker.craft.your.tasks.habits.di.AppModule
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** The repositories and use cases HabitApp's Hilt graph builds, on its real Room database. */
@RunWith(RobolectricTestRunner::class)
class HabitRepositoriesTest {
    private val app = ApplicationProvider.getApplicationContext<HabitApp>()
    /**
     * Gives direct DAO access to rows the use cases do not return: reminders, yes/no progress and
     * checklist item records.
     */
    private val db: HabitDatabase = AppModule.provideHabitDatabase(app)
    private val yesNo = AppModule.provideYesNoHabitUseCases(app.yesNoHabitRepository)
    private val checkList = AppModule.provideCheckListHabitUseCases(app.checkListHabitRepository)
    private val categories = AppModule.provideCategoryUseCases(app.categoryRepositry)
    private val archive = AppModule.provideArchieveUseCases(app.checkListHabitRepository, app.yesNoHabitRepository)
    private val today = LocalDate.now()
    /**
     * A getter, so each read sees the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Spans three days, today to today plus 2, with one reminder at 23:59.
     */
    private fun yesNoHabit(title: String, categoryId: Long = 0, id: Long? = null) = YesNoHabit(
        habitId = id, habitTitle = title, habitDescription = "", habitPriority = 0,
        habitStartDate = today, habitEndDate = today.plusDays(2), streakGridTileColor = 1,
        categoryId = categoryId, iconId = 0,
        reminders = listOf(Reminder(time = LocalTime.of(23, 59), habitType = HabitType.YES_NO_HABIT)),
    )

    /**
     * Spans today and tomorrow, with the given items and one reminder at 23:59.
     */
    private fun checkListHabit(title: String, items: List<CheckListItem>, categoryId: Long = 0, id: Long? = null) = CheckListHabit(
        habitId = id, habitType = HabitType.CHECKLIST_GOAL_DAILY, habitTitle = title, habitDescription = "",
        habitPriority = 1, habitStartDate = today, habitEndDate = today.plusDays(1), streakGridTileColor = 2,
        categoryId = categoryId, checkListItems = items, iconId = 0,
        reminders = listOf(Reminder(time = LocalTime.of(23, 59), habitType = HabitType.CHECKLIST_GOAL_DAILY)),
    )

    private fun item(text: String, id: Long? = null) = CheckListItem(id = id, description = text, date = today)

    /**
     * Collects the whole flow and keeps its last emission, the final result after any earlier
     * states.
     */
    private fun <T> Flow<Resource<T>>.outcome() = runBlocking { toList() }.last()

    /**
     * Fails unless the save ends in Success, then finds the stored habit by title, which gives it
     * its generated id.
     */
    private fun savedYesNo(title: String, categoryId: Long = 0): YesNoHabit = runBlocking {
        assertTrue(yesNo.createOrUpdateYesNoHabitUseCase(yesNoHabit(title, categoryId)).outcome() is Resource.Success)
        app.categoryRepositry.getAllYesNoHabitsForManage().first { it.habitTitle == title }
    }

    private fun savedCheckList(title: String, categoryId: Long = 0): CheckListHabit = runBlocking {
        val created = checkList.createOrUpdateCheckListHabit(checkListHabit(title, listOf(item("walk"), item("read")), categoryId), false, today)
        assertTrue(created.outcome() is Resource.Success)
        // Read again by id with today's date, so the items come back with their state for today.
        val id = app.categoryRepositry.getAllChecklistHabitsForManage().first { it.habitTitle == title }.habitId!!
        checkList.getCheckListHabitByIdUseCase(id, today).first()
    }

    private fun habitsOf(date: LocalDate): List<Habit> = runBlocking {
        // Waits for the first Success from the date query and returns its data.
        categories.getHabitsByDate(date).first { it is Resource.Success }.data!!
    }

    /**
     * Checks up to 100 times, 20 ms apart, about 2 s in all, then asserts once more so that a
     * condition still false fails the test.
     */
    private fun eventually(condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(20) }
        assertTrue(condition())
    }

    @Test
    fun yesNoHabitIsCreatedReadBackEditedAndMarked() = runBlocking {
        val habit = savedYesNo("Stretch")
        // Three progress entries, one per day from today to today plus 2; one reminder gives one
        // alarm.
        assertEquals(3, habit.dailyProgressHistory.size)
        assertEquals(1, habit.reminders.size)
        assertEquals(1, alarms.size)

        yesNo.createOrUpdateYesNoHabitUseCase(habit.copy(habitTitle = "Stretch well", streakGridTileColor = 4)).outcome()
        val edited = yesNo.getYesNoHabitByIdUseCase(habit.habitId!!).first()
        assertEquals("Stretch well", edited.habitTitle)
        assertEquals(4, edited.streakGridTileColor)
        // Saving the edit leaves one alarm, not a second.
        assertEquals(1, alarms.size)

        yesNo.toggleDailyHProgressOfYesNoHabitUseCase(today, true, habit.habitId!!)
        val marked = yesNo.getYesNoHabitByIdUseCase(habit.habitId!!).first().dailyProgressHistory
        // Sorted by date, only today's entry, the first, is marked.
        assertEquals(listOf(true, false, false), marked.sortedBy { it.date }.map { it.isCompleted })
    }

    @Test
    fun yesNoHabitIsArchivedUnarchivedAndDeletedWithItsReminders() = runBlocking {
        val id = savedYesNo("Water").habitId!!
        archive.archieveYesNoHabit(id)
        // An archived habit leaves today's list, appears in the archived list, and its alarm is
        // cancelled.
        assertTrue(habitsOf(today).none { it.habitId == id && it is YesNoHabit })
        assertEquals(listOf(id), yesNo.getArchievedYesNoHabitUseCase().first().map { it.habitId })
        assertTrue(alarms.isEmpty())

        archive.unArchieveYesNoHabit(id)
        assertTrue(habitsOf(today).any { it.habitId == id && it is YesNoHabit })
        // Unarchiving brings it back to today's list and schedules its one alarm again.
        assertEquals(1, alarms.size)

        yesNo.deleteYesNoHabitUseCase(id)
        assertTrue(app.categoryRepositry.getAllYesNoHabitsForManage().isEmpty())
        // Deleting removes the reminder rows and progress rows as well as the habit and its alarm.
        assertTrue(db.getReminderDescriptionDao().getAllReminders().isEmpty())
        assertTrue(db.getYesNoHabitProgressDao().getYesNoHabitProgressWithAndHabitId(id).first().isEmpty())
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun unarchivingAHabitThatStartedEarlierSetsTodaysPassedReminderForTomorrow() = runBlocking {
        // One second past midnight has already gone by today on almost any run, so the alarm must
        // land tomorrow.
        val early = LocalTime.MIN.plusSeconds(1)
        // Expected trigger: tomorrow at 00:00:01 in the system zone, as epoch milliseconds.
        val tomorrow = LocalDateTime.of(today.plusDays(1), early).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Having started three days back, the habit is already running, so the next reminder is
        // the next time the clock reaches 00:00:01.
        val started = today.minusDays(3)
        yesNo.createOrUpdateYesNoHabitUseCase(yesNoHabit("Early").copy(habitStartDate = started,
            reminders = listOf(Reminder(time = early, habitType = HabitType.YES_NO_HABIT)))).outcome()
        val yesNoId = app.categoryRepositry.getAllYesNoHabitsForManage().single().habitId!!
        archive.archieveYesNoHabit(yesNoId); archive.unArchieveYesNoHabit(yesNoId)
        assertEquals(listOf(tomorrow), alarms.map { it.triggerAtTime })

        checkList.createOrUpdateCheckListHabit(checkListHabit("Early list", listOf(item("walk"))).copy(habitStartDate = started,
            reminders = listOf(Reminder(time = early, habitType = HabitType.CHECKLIST_GOAL_DAILY))), false, today).outcome()
        val checkListId = app.categoryRepositry.getAllChecklistHabitsForManage().single().habitId!!
        archive.archieveChecklistHabit(checkListId); archive.unArchieveChecklistHabit(checkListId)
        // The checklist habit's reminder goes the same way, adding a second alarm at the same
        // instant.
        assertEquals(listOf(tomorrow, tomorrow), alarms.map { it.triggerAtTime })
    }

    @Test
    fun checkListHabitIsCreatedMarkedItemByItemAndEdited() = runBlocking {
        val habit = savedCheckList("Morning")
        assertEquals(listOf("walk", "read"), habit.checkListItems.map { it.description })
        assertEquals(1, habit.reminders.size)

        checkList.markCheckListItemUseCase(habit.checkListItems[0])
        val marked = checkList.getCheckListHabitByIdUseCase(habit.habitId!!, today).first()
        assertEquals(listOf(true, false), marked.checkListItems.map { it.checkListItemIsChecked })
        // One of two items checked gives a progress of 0.5 for today.
        assertEquals(0.5f, marked.progress.first { it.date == today }.progress)

        // The edit keeps the marked items and adds one new item.
        val edit = habit.copy(habitTitle = "Mornings", checkListItems = marked.checkListItems + item("stretch"))
        assertTrue(checkList.createOrUpdateCheckListHabit(edit, false, today).outcome() is Resource.Success)
        val edited = checkList.getCheckListHabitByIdUseCase(habit.habitId!!, today).first()
        assertEquals("Mornings", edited.habitTitle)
        // Editing keeps the day's checked state and adds one record per new item, no repeats.
        assertEquals(listOf(true, false, false), edited.checkListItems.map { it.checkListItemIsChecked })
        // The edit keeps one alarm for the habit's one reminder.
        assertEquals(1, alarms.size)
    }

    @Test
    fun checkListHabitIsArchivedUnarchivedAndDeletedLeavingOtherHabitsReminders() = runBlocking {
        val yesNoId = savedYesNo("Other").habitId!!
        val habit = savedCheckList("Evening")
        val id = habit.habitId!!
        // The two habits hold the same id, so the checks below show that archiving and deleting by
        // that id touch only the checklist habit.
        assertEquals(yesNoId, id)
        archive.archieveChecklistHabit(id)
        assertEquals(listOf(id), checkList.getArchievedChecklistHabitUseCase().first().map { it.habitId })
        assertTrue(habitsOf(today).none { it is CheckListHabit })
        // Archiving the checklist habit cancels only its alarm; the yes/no habit's alarm stays.
        assertEquals(1, alarms.size)
        archive.unArchieveChecklistHabit(id)
        assertTrue(habitsOf(today).any { it is CheckListHabit && it.habitId == id })
        assertEquals(2, alarms.size)

        checkList.deleteChecklistHabitUseCase(id)
        // Polled: passes once the checklist habit is gone and one reminder row is left.
        eventually { runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().isEmpty() && db.getReminderDescriptionDao().getAllReminders().size == 1 } }
        // The reminder left is the yes/no habit's, with its type stored as the enum ordinal.
        assertEquals(HabitType.YES_NO_HABIT.ordinal, db.getReminderDescriptionDao().getAllReminders().single().habitType)
        // The deleted habit's item records are gone too.
        assertTrue(db.getCheckListItemRecordDao().getCheckListRecordItemsByHabitId(id).first().isEmpty())
        assertEquals(1, alarms.size)
    }

    @Test
    fun categoriesAreAddedListedFilterHabitsAndAreDeleted() = runBlocking {
        categories.addCategoryUseCase(Category(title = "Health"))
        val health = categories.getCategoryUseCase().first().single()
        assertEquals("Health", health.title)
        savedYesNo("Run", health.id!!)
        savedCheckList("Chores")
        // Saved first and then moved to start tomorrow, so it counts in the total but not in
        // today's list.
        savedYesNo("Later").let { later ->
            yesNo.createOrUpdateYesNoHabitUseCase(later.copy(habitStartDate = today.plusDays(1))).outcome()
        }

        // Only Run carries the Health category; Chores has category 0.
        val ofCategory = categories.getHabitsByCategoryIdAndDateUseCase(health.id!!, today).first()
        assertEquals(listOf("Run"), ofCategory.map { it.habitTitle })
        // Today's list holds both kinds; a habit that starts tomorrow is not in it yet.
        assertEquals(setOf("Run", "Chores"), habitsOf(today).map { it.habitTitle }.toSet())
        // The total counts every habit, including the one that starts tomorrow: Run, Chores and
        // Later.
        assertEquals(3, app.categoryRepositry.getTotalHabitCount().first())

        categories.deletedCategoryUseCase(health.id!!)
        // Deleting the only category leaves the category list empty.
        assertTrue(categories.getCategoryUseCase().first().isEmpty())
    }
}
