/*
 * Exercises the yes/no and checklist editors: creating, editing, deleting, adding reminders and
 * the free limits. Before each test, setUp clears preferences, allows exact alarms and grants the
 * notification permission, so a saved reminder schedules an alarm. The permission test denies both
 * first, then calls setUp again partway through to restore them. Results are checked through the
 * repositories and through the scheduled alarms of the shadow AlarmManager.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation

import android.Manifest
import android.app.AlarmManager
import android.provider.Settings
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.awaitEquals
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.click
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.clickBeside
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.gone
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.has
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.shows
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.texts
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.type
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The yes/no and checklist editors: create, edit, delete, reminders and the free limits. */
@RunWith(RobolectricTestRunner::class)
class EditorsTest {
    /**
     * A getter, so every access reads the shadow's current list of scheduled alarms again.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun setUp() {
        TestHabits.clearPreferences()
        // When this is false and notifications are denied, Add Reminder starts system settings
        // instead of the time dialog, as the last test shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The checklist editor's save is done once the title and the reminder's alarm are stored. */
    private fun stored(title: String) =
        runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().map { it.habitTitle } } == listOf(title) && alarms.size == 1

    /**
     * Opens the time dialog and accepts the time it shows by default.
     */
    private fun addReminder() {
        click("Add Reminder")
        click("OK")
    }

    /** Picks the day before yesterday as the start date, west of UTC; null early in a month, when the picker shows no such day. */
    private fun pickStartDateWestOfUtc(): LocalDate? {
        val today = TestHabits.today
        // Two days back must fall in the current month, because the picker offers no other days.
        // On the 2nd, for example, the date lands in the previous month and null is returned.
        val earlier = today.minusDays(2).takeIf { it.month == today.month } ?: return null
        // The picking runs under westOfUtc, and callers compare the stored habitStartDate with the
        // returned date, so the tapped day must be kept in that zone.
        TestHabits.westOfUtc {
            click(today.format(DateTimeFormatter.ofPattern("d MMM yyyy")))
            // Day cells are matched by their English full-date text.
            click(earlier.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.ENGLISH))); click("OK")
        }
        return earlier
    }

    @Test
    fun aYesNoHabitIsCreatedWithAReminderAndAnEmptyTitleIsRefused() {
        TestHabits.start()
        click("Yes/No Habit", 1)
        // Saving with an empty title shows the error and keeps the editor open, so the fields can
        // be filled next.
        click("Save")
        shows("Please provide a title for your habit.")
        type("Title", "Walk")
        type("Description", "Around the park")
        val start = pickStartDateWestOfUtc()
        addReminder()
        click("Save")
        shows("Walk"); shows("Not done")
        val habit = runBlocking { app.categoryRepositry.getAllYesNoHabitsForManage().single() }
        assertEquals("Around the park", habit.habitDescription)
        // This is checked only when a start date could be picked this month.
        start?.let { assertEquals(it, habit.habitStartDate) }
        assertEquals(1, habit.reminders.size)
        // The alarm may be scheduled after the screen updates, so its count is awaited.
        awaitEquals(1) { alarms.size }
    }

    @Test
    fun aYesNoHabitIsEditedDeletedAndBackLeavesWithoutSaving() {
        TestHabits.yesNo("Walk")
        TestHabits.start()
        click("Walk"); click("Edit")
        shows("Walk")
        type("Title", "Walk far")
        // Back leaves without saving, so the stored title must still be "Walk".
        click("Back")
        assertEquals("Walk", runBlocking { app.categoryRepositry.getAllYesNoHabitsForManage().single().habitTitle })
        click("Walk"); click("Edit")
        shows("Walk")
        type("Title", "Walk far")
        click("Save")
        shows("Walk far")
        assertEquals("Walk far", runBlocking { app.categoryRepositry.getAllYesNoHabitsForManage().single().habitTitle })
        // Delete sits in the editor, and it removes the habit from both the list and the
        // repository.
        click("Walk far"); click("Edit"); shows("Walk far"); click("Delete")
        gone("Walk far")
        assertTrue(runBlocking { app.categoryRepositry.getAllYesNoHabitsForManage().isEmpty() })
    }

    @Test
    fun aChecklistHabitIsCreatedWithItemsAndAReminderThenEdited() {
        TestHabits.start()
        click("Checklist Habit", 1)
        type("Title", "Morning")
        val start = pickStartDateWestOfUtc()
        // Three items are added; "stretch" is then removed through the control beside it, so
        // "walk" and "read" remain, in that order.
        listOf("walk", "read", "stretch").forEach { click("+ Add item"); type("Enter Your task..", it); click("Add Recipe") }
        clickBeside("stretch")
        gone("stretch")
        addReminder()
        // Save asks for confirmation. Yes waits until the stored condition holds.
        click("Save"); click("Yes") { stored("Morning") }
        shows("Morning")
        val habit = runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().single() }
        // The items are read for today through the checklist repository, using the id of the only
        // checklist habit.
        val items = runBlocking { app.checkListHabitRepository.getCheckListHabit(habit.habitId!!, TestHabits.today).first() }
        assertEquals(listOf("walk", "read"), items.checkListItems.map { it.description })
        start?.let { assertEquals(it, items.habitStartDate) }
        assertEquals(1, items.reminders.size)
        awaitEquals(1) { alarms.size }

        click("Morning"); click("Edit")
        shows("walk")
        type("Title", "Mornings")
        click("Save"); click("Yes") { stored("Mornings") }
        shows("Mornings")
    }

    @Test
    fun aChecklistHabitsPriorityIsSetThroughItsRowAndRanksItFirstInItsCategory() {
        // Adds the only category and reads it back to get its generated id.
        val chores = runBlocking { app.categoryRepositry.run { addCategory(Category(title = "Chores")); getCategories().first().single() } }
        TestHabits.checkList("Laundry", "wash", categoryId = chores.id!!)
        TestHabits.checkList("Taxes", "file", categoryId = chores.id!!)
        TestHabits.start()
        click("Taxes"); click("Edit")
        shows("file")
        // Choosing High shows 3 in the editor, and the wait below checks that 3 is what gets
        // stored.
        click("Priority"); click("High"); click("OK")
        shows("3")
        click("Save"); click("Yes") { runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().single { it.habitTitle == "Taxes" }.habitPriority } == 3 }
        click("Chores")
        shows("Taxes")
        // Within Chores, Taxes now comes before Laundry, even though Laundry was added first.
        assertEquals(listOf("Taxes", "Laundry"), texts().filter { it == "Taxes" || it == "Laundry" })
        click("Taxes"); click("Edit")
        shows("file"); shows("3")
    }

    @Test
    fun remindersAskForThePermissionsFirstAndAFreeUserGoesToThePaywallPastTheLimits() {
        // Both are denied so that Add Reminder must ask for them instead of opening the time
        // dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity: MainActivity = TestHabits.start()
        click("Yes/No Habit", 1)
        click("Add Reminder")
        // Drains every activity started so far and keeps their actions.
        val asked = generateSequence { shadowOf(activity).nextStartedActivity?.action }.toList()
        assertTrue(asked.toString(), Settings.ACTION_ALL_APPS_NOTIFICATION_SETTINGS in asked)
        val exact = app.getSystemService(AlarmManager::class.java)!!.canScheduleExactAlarms()
        // The exact-alarm request is expected only when the system still reports that exact alarms
        // cannot be scheduled.
        assertEquals(!exact, Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM in asked)
        // No time dialog was opened.
        assertFalse(has("OK"))
        // Restores both permissions partway through, so the next reminder goes through.
        setUp()
        addReminder()
        // With one reminder already added, a further Add Reminder sends a free user to the
        // paywall.
        click("Add Reminder")
        shows("Go Premium")

        TestHabits.start()
        click("Checklist Habit", 1)
        (1..5).forEach { click("+ Add item"); type("Enter Your task..", "item $it"); click("Add Recipe") }
        // After five items, a sixth Add item sends a free user to the paywall.
        click("+ Add item")
        shows("Go Premium")
    }
}
