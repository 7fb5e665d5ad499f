/*
 * Drives MainActivity end to end for backup, restore and the paywall, using ScreenDriver's
 * text-based clicks and checks. Each test clears preferences and seeds habits through TestHabits
 * before starting the activity. It then asserts on the screen, on the repository or on the
 * DataStore. The system document picker is answered by the pick helper, which returns a temporary
 * file's Uri as the activity result.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.awaitEquals
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.click
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.gone
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.has
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.settle
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.shows
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Backup and restore through the system's document picker, and the paywall. */
@RunWith(RobolectricTestRunner::class)
class BackupAndPaywallTest {
    /** The system picker is the host's: the test answers it with a file's Uri. */
    private fun MainActivity.pick(file: File) {
        // Polls up to 50 times, calling settle(2) before each read of the next started activity,
        // and keeps the first non-null one. If none appears in that many tries, the test fails
        // here.
        val request = generateSequence { settle(2); shadowOf(this).nextStartedActivity }.take(50).firstOrNull { it != null }
            ?: throw AssertionError("No document picker was started")
        // Answers that same request with RESULT_OK and the file Uri, then settles so the result is
        // handled before the next step.
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
    }

    @Test
    fun aSubscriberBacksUpAndRestoresTheHabits() {
        TestHabits.clearPreferences()
        TestHabits.yesNo("Read")
        // The file starts empty, so its length becoming positive is the sign that the backup was
        // written.
        val file = File.createTempFile("habits", ".db")
        val activity = TestHabits.start()
        // Backup needs a subscription here, because a free user is sent to the paywall instead
        // (see the next test).
        TestHabits.subscribe(activity)
        click("Settings"); click("Backup & Restore")
        click("Back up")
        activity.pick(file)
        awaitEquals(true) { file.length() > 0 }
        // This habit is added after the backup, so the restore must drop it.
        TestHabits.yesNo("Later")
        click("Restore", 1)
        activity.pick(file)
        // A restore finishes the activity, so a fresh one is started to read the restored data.
        awaitEquals(true) { activity.isFinishing }
        TestHabits.start()
        shows("Read"); gone("Later")
        // The repository holds only the backed-up habit, not the one added later.
        assertEquals(listOf("Read"), runBlocking { app.categoryRepositry.getAllYesNoHabitsForManage().map { it.habitTitle } })
    }

    @Test
    fun aFreeUserIsSentFromBackupToThePaywall() {
        TestHabits.clearPreferences()
        TestHabits.start()
        click("Settings"); click("Backup & Restore")
        click("Back up")
        // Without subscribing, Back up opens the paywall instead of the picker.
        shows("Go Premium")
    }

    @Test
    fun thePaywallShowsItsContentReportsUnpaidAndClosesToHome() {
        // Onboarding is not yet marked as shown, so the first screen's Continue leads to the
        // paywall.
        TestHabits.clearPreferences(onboardingShown = false)
        TestHabits.start()
        click("Continue")
        shows("Go Premium"); shows("Subscribe"); shows("Restore purchases"); shows("Can I cancel anytime?")
        // Settles for longer before checking that no active premium state appears.
        settle(100)
        assertFalse(has("Premium: active"))
        click("Close")
        shows("No habit found")
        // Closing the paywall stores onboarding as shown.
        assertTrue(runBlocking { DataStoreManager(app).IsOnBoardingShowed().first() })
        click("Settings")
        // The unpaid user is still offered the paywall from Settings.
        shows("Go Premium")
    }
}
