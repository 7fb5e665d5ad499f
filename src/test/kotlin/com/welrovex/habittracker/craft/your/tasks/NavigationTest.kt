/*
 * Walks the app's navigation under Robolectric through ScreenDriver, clicking labels and waiting
 * for the texts each screen should show. Each test begins with cleared preferences and the
 * onboarding flag unset, so the first start shows onboarding. A second start in the same test
 * reads whatever the first one stored.
 */
package com.welrovex.habittracker.craft.your.tasks

import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.click
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.has
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start and every route of the graph, reached as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @Before
    fun freshPreferences() = TestHabits.clearPreferences(onboardingShown = false)

    private fun start() = TestHabits.start()

    /**
     * Back goes through the dispatcher, as the system back does, and the screen is settled before
     * the next lookup.
     */
    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        ScreenDriver.settle()
    }

    private fun assertShows(vararg labels: String) = labels.forEach(ScreenDriver::shows)

    @Test
    fun firstStartGoesFromOnboardingThroughThePaywallToHomeAndNotBackToOnboarding() {
        start()
        assertShows("Welcome to HabitTracker", "Continue")
        click("Continue")
        assertShows("Go Premium", "Subscribe")
        click("Close")
        assertShows("No habit found", "Yes/No Habit")
        // Starting again closes the first activity, and the preferences stored during the first
        // pass now send the start to home.
        start()
        assertShows("No habit found")
        assertTrue(!has("Welcome to HabitTracker"))
    }

    @Test
    fun everyRouteOpensFromHome() {
        // Passes onboarding and the paywall first, so every route is opened from home.
        val activity = start().also { click("Continue"); click("Close") }
        click("Settings")
        assertShows("Settings", "Rate the app")
        click("Manage habits"); assertShows("Manage Habits"); activity.back()
        click("Backup & Restore"); assertShows("Backup", "Restore"); activity.back()
        // The paywall's back goes to the habit list.
        click("Archived habits"); assertShows("Go Premium"); activity.back()
        click("Habit visual"); assertShows("Rate us to unlock"); activity.back()
        click("Yes/No Habit"); assertShows("Start Date", "End Date"); activity.back()
        click("Checklist Habit"); assertShows("Start Date", "End Date")
    }
}
