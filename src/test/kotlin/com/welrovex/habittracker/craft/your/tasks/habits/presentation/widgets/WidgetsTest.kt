/*
 * Tests the habit check-mark and score home-screen widgets under Robolectric. Each test creates
 * habits through TestHabits and places a widget with place, which binds an id to the provider and
 * hands the update broadcast to that receiver directly. It then polls the laid-out view tree with
 * shows until the expected texts appear in order. tap clicks the nearest clickable ancestor of a
 * view and runs any Glance activity the click starts. Repository reads confirm that taps change
 * stored progress, and repository writes confirm that both widgets redraw.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.work.testing.WorkManagerTestInitHelper
import com.welrovex.habittracker.craft.your.tasks.MainActivity
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.eventually
import com.welrovex.habittracker.craft.your.tasks.ScreenDriver.settle
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.TestHabits.today
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets, placed through Robolectric's AppWidgetManager as a launcher places them. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * Declared as a getter, so the manager is looked up from app on every use rather than captured
     * once.
     */
    private val manager get() = AppWidgetManager.getInstance(app)

    /** WorkManager, which runs Glance's sessions, is bound to each test's application. */
    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    /**
     * Places a widget of the receiver's provider and hands that receiver alone the update that the
     * system sends on placement (Robolectric's broadcast would reach every receiver of the action).
     */
    private fun place(receiver: Class<out BroadcastReceiver>, id: Int): Int {
        settle(20)
        val provider = ComponentName(app, receiver)
        // The shadow manager must know the provider, and binding must be allowed, before
        // bindAppWidgetIdIfAllowed below can bind the id.
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        // A launcher's AppWidgetHostView takes new list rows on every update; Robolectric's reapplied view would not.
        shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
        manager.bindAppWidgetIdIfAllowed(id, provider)
        // A new receiver is built by reflection, so it needs a no-argument constructor; the
        // hand-made PendingResult gives goAsync a result to hold if the receiver calls it.
        receiver.getDeclaredConstructor().newInstance().apply {
            pendingResult = BroadcastReceiver.PendingResult(0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0)
            // The intent names the provider's component and carries only this id, so no other
            // widget id is updated.
            onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        // Returns the id unchanged, so call sites can bind it directly.
        return id
    }

    /** The widget's views as the host lays them out, list and grid rows included. */
    private fun views(id: Int): List<View> {
        // Before a view exists for the id, this yields no views, so shows keeps waiting instead of
        // failing.
        val root = shadowOf(manager).getViewFor(id) ?: return emptyList()
        // Pre-order walk: a view comes first, then each child's subtree in child order, so texts
        // come out in tree order.
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
        // Every view is marked for layout and the root is measured at a fixed 1080 by 1920, so
        // rows that an update added are laid out and counted.
        all(root).forEach { it.forceLayout() }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return all(root)
    }

    /**
     * Blank texts are dropped so they cannot sit between labels that shows expects to be adjacent.
     */
    private fun texts(id: Int) = views(id).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /** Waits until the widget shows the texts, in order, one after another. */
    private fun shows(id: Int, vararg expected: String) {
        // For example, texts [0 / 2, Completed habits, Read, Pack] match the expected four in the
        // window at index 0; the failure message prints the texts last seen.
        val shown = eventually { texts(id).windowed(expected.size).any { it == expected.toList() } }
        assertTrue("${expected.toList()} in ${texts(id)}", shown)
    }

    /** Taps a view as the host does; a started list trampoline is run as the system runs it. Returns the started intent. */
    private fun tap(view: View): Intent {
        // The tapped text may not be clickable itself, so the walk climbs parents to the first
        // view with a click listener; first throws if none has one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(app).nextStartedActivity
        // A Glance trampoline is launched with the started intent so the action it carries
        // actually runs.
        if (started.component?.className?.startsWith("androidx.glance") == true) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
        }
        settle(20)
        return started
    }

    /**
     * Matches the exact title only; first throws if no such row is shown.
     */
    private fun row(id: Int, title: String) = views(id).filterIsInstance<TextView>().first { it.text.toString() == title }

    @Test
    fun theCheckMarkWidgetListsTodaysHabitsAndATapMarksThem() {
        val read = TestHabits.yesNo("Read")
        val pack = TestHabits.checkList("Pack", "Passport", "Tickets")
        val id = place(HabitsWidgetReceiver::class.java, 42)
        // The counter comes before the header, and the rows follow in the order the habits were
        // created.
        shows(id, "0 / 2", "Completed habits", "Read", "Pack")

        tap(row(id, "Read"))
        shows(id, "1 / 2")
        val readToday = runBlocking { app.yesNoHabitRepository.getYesNoHabitById(read.habitId!!).first() }
        assertTrue(readToday.dailyProgressHistory.single { it.date == today }.isCompleted)

        tap(row(id, "Pack"))
        shows(id, "2 / 2")
        assertTrue(views(id).filterIsInstance<CheckBox>().all { it.isChecked })
        // One tap on the checklist row brings today's progress to 1, the full value.
        assertEquals(1f, checkListProgressToday(pack.habitId!!))

        // The checklist row's own check box takes the mark off again.
        tap(views(id).filterIsInstance<CheckBox>()[1])
        shows(id, "1 / 2")
        assertEquals(0f, checkListProgressToday(pack.habitId!!))
    }

    private fun checkListProgressToday(habitId: Long) = runBlocking {
        // single throws unless exactly one checklist habit, and exactly one entry for today,
        // match.
        app.categoryRepositry.getAllChecklistHabits().single { it.habitId == habitId }.progress.single { it.date == today }.progress
    }

    @Test
    fun theScoreWidgetShowsCompletedAndMissedDaysAndStreaks() {
        val read = TestHabits.yesNo("Read", start = today.minusDays(4))
        runBlocking {
            // Days 4, 2, 1 and 0 back are marked and day 3 is not: 4 completed, 1 missed, and the
            // run 2, 1, 0 gives a best and current streak of 3.
            listOf(4L, 2L, 1L, 0L).forEach { app.yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(today.minusDays(it), true, read.habitId!!) }
        }
        val id = place(HabitsScoreWidgetReceiver::class.java, 43)
        shows(id, "Read", "Completion", "4", "Missed", "1", "Best Streak", "3", "Current Streak", "3")
    }

    @Test
    fun markingAndEditingInTheAppRefreshBothWidgets() {
        val read = TestHabits.yesNo("Read")
        val checkMark = place(HabitsWidgetReceiver::class.java, 44)
        val score = place(HabitsScoreWidgetReceiver::class.java, 45)
        shows(checkMark, "0 / 1"); shows(score, "Read", "Completion", "0")

        runBlocking { app.yesNoHabitRepository.checkOrUncheckYesNoDailyProgress(today, true, read.habitId!!) }
        // Changing the repository alone, with no widget broadcast, is expected to redraw both
        // widgets.
        shows(checkMark, "1 / 1"); shows(score, "Read", "Completion", "1")

        // toList collects the returned flow to its end, so the update finishes before the checks.
        runBlocking { app.yesNoHabitRepository.createOrUpdateYesNoHabit(read.copy(habitTitle = "Read more")).toList() }
        shows(checkMark, "Read more"); shows(score, "Read more", "Completion", "1")
    }

    @Test
    fun thePlusIconOpensTheApp() {
        val id = place(HabitsWidgetReceiver::class.java, 46)
        shows(id, "Completed habits")
        val started = tap(views(id).first { it.contentDescription == "add new habit" })
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
