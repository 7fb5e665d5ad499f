/*
 * Drives the home screen: which habits show for a date and a tile style, category chips, marking
 * yes/no days and checklist items, archiving, and the bottom buttons. Each test starts from
 * cleared preferences, seeds habits with TestHabits and starts MainActivity. It asserts on the
 * screen texts and on the repositories. Steps that pick a date are guarded by a month check,
 * because the calendar is only driven within the current month.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation

import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.awaitEquals
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.click
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.clickBeside
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.gone
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.has
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.isTicked
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.settle
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.shows
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.texts
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.type
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.TestHabits.today
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The habit list: what it shows for a date and a category, marking, archiving and its buttons. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Before
    fun setUp() = TestHabits.clearPreferences()

    /**
     * Returns the completion flag of the habit's progress entry for the date. If the history has
     * no entry for that date, first throws NoSuchElementException.
     */
    private fun progressOf(habitId: Long, date: java.time.LocalDate = today) = runBlocking {
        app.yesNoHabitRepository.getYesNoHabitById(habitId).first().dailyProgressHistory.first { it.date == date }.isCompleted
    }

    @Test
    fun todaysHabitsShowInEachTileStyleAndTheCalendarShowsAPastButNotAFutureDate() {
        TestHabits.yesNo("Read")
        TestHabits.checkList("Morning", "walk", "read")
        // This habit starts tomorrow, so it must not appear in today's list in any tile style.
        TestHabits.yesNo("Tomorrow", start = today.plusDays(1))
        // The text each tile style is expected to show: the heat map's "Not done", the weekday
        // tile's "Mon", and the streak tile's "icon".
        val tileTexts = mapOf(HabitTileType.HEAT_MAP_TYPE to "Not done", HabitTileType.WEEKDAY_TYPE to "Mon", HabitTileType.COMPLETION_STREAK_COUNT_TYPE to "icon")
        for ((type, label) in tileTexts) {
            // The tile style is stored by ordinal, and the activity is restarted so the new style
            // is read.
            runBlocking { DataStoreManager(app).updateHabitTileType(type.ordinal) }
            TestHabits.start()
            shows("Read"); shows("Morning"); shows(label)
            assertFalse(has("Tomorrow"))
        }
        TestHabits.start()
        val shown = DateTimeFormatter.ofPattern("d MMMM", Locale.getDefault())
        val day = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.ENGLISH)
        val yesterday = today.minusDays(1)
        // Yesterday is picked only when it shares today's month. The header must then show it,
        // still without the future habit.
        if (yesterday.month == today.month) {
            click("Select date"); click(yesterday.format(day)); click("OK")
            shows(yesterday.format(shown)); assertFalse(has("Tomorrow"))
        }
        val earlier = today.minusDays(2)
        // Two days back is picked under westOfUtc, and the header must show that same day.
        if (earlier.month == today.month) TestHabits.westOfUtc {
            click("Select date"); click(earlier.format(day)); click("OK")
            shows(earlier.format(shown))
        }
        // Picking a future day must not change the header to that day.
        if (today.plusDays(1).month == today.month) {
            click("Select date"); click(today.plusDays(1).format(day)); click("OK")
            assertFalse(has(today.plusDays(1).format(shown)))
        }
    }

    @Test
    fun aCategoryIsAddedSelectedToFilterShowAllAgainAndDeleted() {
        TestHabits.start()
        click("Create new chip")
        type("Category name", "Health")
        // Tapping the control beside the typed name confirms the new category.
        clickBeside("Health")
        shows("Health")
        val health = runBlocking { app.categoryRepositry.getCategories().first().single() }
        TestHabits.yesNo("Run", categoryId = health.id!!)
        TestHabits.yesNo("Cook")
        click("Health")
        shows("Run"); gone("Cook")
        // Marking a habit keeps the category shown.
        click("Not done"); shows("Done"); settle()
        // After settling, the filter still hides the habit from the other category.
        assertFalse(has("Cook"))
        click("ALL")
        shows("Run"); shows("Cook")
        click("Category list")
        clickBeside("Health")
        // Deleting the category is awaited in the repository, since the screen has nothing left to
        // check.
        awaitEquals(true) { runBlocking { app.categoryRepositry.getCategories().first().isEmpty() } }
    }

    @Test
    fun aYesNoHabitIsMarkedForTheShownDayAndForADayOfTheWeeklyTile() {
        val habit = TestHabits.yesNo("Read")
        TestHabits.start()
        // A tap stores today as completed, and a second tap clears it again.
        click("Not done")
        shows("Done")
        assertTrue(progressOf(habit.habitId!!))
        click("Done")
        shows("Not done")
        assertFalse(progressOf(habit.habitId!!))

        runBlocking { DataStoreManager(app).updateHabitTileType(HabitTileType.WEEKDAY_TYPE.ordinal) }
        TestHabits.start()
        val day = today.minusDays(1)
        // Skipped when yesterday was a Sunday.
        if (day.dayOfWeek != java.time.DayOfWeek.SUNDAY) {
            // Taps the control beside yesterday's short English weekday name, which must store
            // that date as completed.
            clickBeside(day.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH))
            awaitEquals(true) { progressOf(habit.habitId!!, day) }
        }
    }

    @Test
    fun aChecklistItemIsTickedAndUnticked() {
        val habit = TestHabits.checkList("Morning", "walk", "read")
        TestHabits.start()
        click("Show checklist")
        clickBeside("walk")
        // Only the tapped item is ticked. The stored items keep the order walk, read, so their
        // flags read true, false.
        awaitEquals(true) { isTicked("walk") }; assertFalse(isTicked("read"))
        val items = runBlocking { app.checkListHabitRepository.getCheckListHabit(habit.habitId!!, today).first().checkListItems }
        assertEquals(listOf(true, false), items.map { it.checkListItemIsChecked })
        clickBeside("walk")
        awaitEquals(false) { isTicked("walk") }
    }

    @Test
    fun aHabitIsArchivedFromItsTileAfterTheConfirmation() {
        TestHabits.yesNo("Read")
        TestHabits.start()
        click("Read")
        click("Archive")
        shows("Do you really want to archive this habit?")
        // Turned while the dialog is open: the restored dialog still archives the tapped habit.
        TestHabits.recreate()
        // The confirming button is the last "Archive" text on screen, after the tile's own.
        click("Archive", index = texts().count { it == "Archive" } - 1)
        gone("Read")
        assertEquals(listOf("Read"), runBlocking { app.yesNoHabitRepository.getArchievedHabits().first().map { it.habitTitle } })
        // An archived habit no longer counts toward the total habit count.
        assertEquals(0, runBlocking { app.categoryRepositry.getTotalHabitCount().first() })
    }

    @Test
    fun theAddButtonsKeepTheFreeLimitAndTheOtherButtonsOpenTheirScreens() {
        (1..3).forEach { TestHabits.yesNo("Habit $it") }
        TestHabits.start()
        click("Yes/No Habit", index = 1)
        shows("Start Date")
        // A fourth habit reaches the free limit, so the checklist button opens the paywall.
        TestHabits.yesNo("Habit 4")
        TestHabits.start()
        click("Checklist Habit", index = 1)
        shows("Go Premium")
        TestHabits.start()
        click("Habit 1")
        click("Stats")
        shows("Habit Analytics")
        TestHabits.start()
        click("Settings")
        shows("Rate the app")
    }
}
