/*
 * Covers the remaining screens: archived habits, habit management, analytics, the tile-type
 * picker, settings and the rating prompt. Each test clears preferences, seeds data through
 * TestHabits or the repositories, and starts MainActivity. Launched intents are read back through
 * the activity's shadow, and stored settings through a fresh DataStoreManager. The back helper
 * goes through the back-press dispatcher and then settles, so screen checks run on the previous
 * screen.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation

import android.app.AlarmManager
import android.content.Intent
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.awaitEquals
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.click
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.gone
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.has
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.settle
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.shows
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.texts
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.type
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.TestHabits.today
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.Theme
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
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
import java.time.LocalTime

/** Archived habits, habit management, analytics, tile type, settings and the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    /**
     * A getter, so each access builds a new DataStoreManager over the app.
     */
    private val preferences get() = DataStoreManager(app)

    @Before
    fun setUp() = TestHabits.clearPreferences()

    private fun MainActivity.back() { onBackPressedDispatcher.onBackPressed(); settle() }

    /**
     * Drains the started activities, so each call returns only those started since the previous
     * read.
     */
    private fun MainActivity.startedActions() = generateSequence { shadowOf(this).nextStartedActivity }.toList()

    @Test
    fun aSubscriberUnarchivesAndDeletesArchivedHabits() {
        // Gives this habit one reminder, so that unarchiving it can be checked by the alarm count.
        val read = TestHabits.yesNo("Read", reminders = listOf(TestHabits.reminderAt(LocalTime.of(23, 59), HabitType.YES_NO_HABIT)))
        val old = TestHabits.yesNo("Old")
        runBlocking { app.yesNoHabitRepository.archieveYesNoHabit(read.habitId!!); app.yesNoHabitRepository.archieveYesNoHabit(old.habitId!!) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Archived habits have no scheduled alarms.
        assertTrue(alarms.scheduledAlarms.isEmpty())
        val activity = TestHabits.start()
        TestHabits.subscribe(activity)
        click("Settings"); click("Archived habits")
        shows("Read"); shows("Old")
        // Index 0 unarchives the first listed habit, "Read".
        click("Unarchive", 0)
        gone("Read")
        // Unarchiving schedules the habit's reminder again.
        awaitEquals(1) { alarms.scheduledAlarms.size }
        click("Delete")
        // Turned while the dialog is open: the restored dialog still deletes the tapped habit.
        val restored = TestHabits.recreate()
        // Index 1 is the confirming "Delete" in the restored dialog. Afterwards no archived habit
        // is left.
        click("Delete", 1)
        awaitEquals(true) { runBlocking { app.yesNoHabitRepository.getArchievedHabits().first().isEmpty() } }
        // Two backs return through Settings to home, which shows the unarchived habit but not the
        // deleted one.
        restored.back(); restored.back()
        shows("Read"); gone("Old")
    }

    @Test
    fun manageHabitsListsEveryHabitDeletesOneAndOpensTheEditor() {
        TestHabits.yesNo("Read")
        TestHabits.checkList("Morning", "walk")
        TestHabits.checkList("Evening", "read")
        val activity = TestHabits.start()
        click("Settings"); click("Manage habits")
        shows("Read"); shows("Morning")
        // Index 1 deletes "Morning", the second listed habit.
        click("Delete", 1)
        gone("Morning")
        assertEquals(listOf("Evening"), runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().map { it.habitTitle } })
        // The first Edit opens the yes/no editor for "Read".
        click("Edit")
        shows("Start Date"); shows("Read")
        activity.back()
        // A saved checklist edit goes back one screen, to this list.
        click("Edit", 1); shows("read")
        type("Title", "Evenings")
        click("Save"); click("Yes") { runBlocking { app.categoryRepositry.getAllChecklistHabitsForManage().single().habitTitle } == "Evenings" }
        shows("Manage Habits")
    }

    @Test
    fun analyticsShowsScoresStreaksAndMarksATappedDayWithThePremiumPartsMasked() {
        val read = TestHabits.yesNo("Read")
        runBlocking {
            // Stores the two days before today as completed.
            app.yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(today.minusDays(2), true, read.habitId!!)
            app.yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(today.minusDays(1), true, read.habitId!!)
        }
        TestHabits.checkList("Morning", "walk")
        TestHabits.start()
        click("Read"); click("Stats")
        shows("Habit Analytics"); shows("Completion"); shows("Best streak"); shows("Go Pro")
        val numbers = texts()
        // Each figure sits just before its label in the screen texts, so the text before
        // "Completion" and the text before "Missed" both read 2.
        assertEquals("2", numbers[numbers.indexOf("Completion") - 1])
        assertEquals("2", numbers[numbers.indexOf("Missed") - 1])
        // Tapping today's day number in the calendar stores today as completed.
        click(today.dayOfMonth.toString())
        awaitEquals(true) { runBlocking { app.yesNoHabitRepository.getYesNoHabitById(read.habitId!!).first() }.dailyProgressHistory.first { it.date == today }.isCompleted }
        click("Go Pro")
        shows("Go Premium")

        TestHabits.start()
        click("Morning"); click("Stats")
        // The checklist habit's analytics open as well and show its current streak.
        shows("Habit Analytics"); shows("Current streak")
    }

    @Test
    fun theHeatMapIsAlwaysSelectableAndTheOtherTilesUnlockAfterTheRatePrompt() {
        TestHabits.yesNo("Read")
        val activity = TestHabits.start()
        click("Habit visual", 1)
        shows("Rate us to unlock")
        click("Rate us to unlock")
        // The first activity started by the rate button has the VIEW action.
        assertEquals(Intent.ACTION_VIEW, activity.startedActions().first().action)
        gone("Rate us to unlock")
        click("Select")
        // Once unlocked, Select stores the weekday tile style.
        awaitEquals(HabitTileType.WEEKDAY_TYPE) { runBlocking { preferences.getHabitTileType().first() } }
        activity.back()
        // Back on home, the weekday tile shows "Mon".
        shows("Mon")
    }

    @Test
    fun settingsChangeTheThemeRateTheAppAndSendTheTypedFeedback() {
        val activity = TestHabits.start()
        click("Settings")
        click("Theme: System"); click("Dark")
        shows("Theme: Dark")
        // The chosen theme is stored as DARK_THEME.
        assertEquals(Theme.DARK_THEME, runBlocking { preferences.getTheme().first() })
        click("Rate the app")
        // Rate the app starts a single activity with a market details URI.
        assertTrue(activity.startedActions().single().data.toString().startsWith("market://details"))
        click("Send feedback")
        type("Send feedback", "More colours please")
        click("Send")
        // Send starts a single chooser. The email intent inside it carries the typed text as
        // EXTRA_TEXT.
        val chooser = activity.startedActions().single()
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("More colours please", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theRatingPromptShowsAtTheNamedVisitCountsAndNotAfterAReview() {
        TestHabits.yesNo("Read")
        // 14 visits are stored first, so the Stats visit below makes 15, the count at which the
        // prompt shows.
        runBlocking { repeat(14) { preferences.updateStatsVisitCount() } }
        val activity = TestHabits.start()
        assertFalse(has("Enjoying the app? Rate us"))
        click("Read"); click("Stats")
        activity.back()
        awaitEquals(15) { runBlocking { preferences.getStatsViewCount().first() } }
        shows("Enjoying the app? Rate us")
        // Later also raises the count, to 16.
        click("Later")
        awaitEquals(16) { runBlocking { preferences.getStatsViewCount().first() } }
        // 19 more visits bring the count to 35, and the prompt shows again on start.
        runBlocking { repeat(19) { preferences.updateStatsVisitCount() } }
        TestHabits.start()
        shows("Enjoying the app? Rate us")
        click("5 stars")
        // Five stars store the review as submitted, and after that no start shows the prompt.
        awaitEquals(true) { runBlocking { preferences.IsReviewSubmittedToPlayStore().first() } }
        TestHabits.start()
        assertFalse(has("Enjoying the app? Rate us"))
    }
}
