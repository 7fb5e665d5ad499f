package com.welrovex.habittracker.craft.your.tasks

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.di.dataStore
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.LocalDate
import java.time.LocalTime
import java.util.TimeZone

/** Habits made through the app's own repositories, and the app started on them. */
object TestHabits {
    val app: HabitApp get() = ApplicationProvider.getApplicationContext()
    val today: LocalDate = LocalDate.now()

    fun clearPreferences(onboardingShown: Boolean = true) = runBlocking {
        app.dataStore.edit { it.clear() }
        if (onboardingShown) DataStoreManager(app).updateIsOnBoardingShowed()
    }

    fun yesNo(title: String, categoryId: Long = 0, start: LocalDate = today.minusDays(3), reminders: List<Reminder> = emptyList()): YesNoHabit = runBlocking {
        app.yesNoHabitRepository.createOrUpdateYesNoHabit(
            YesNoHabit(habitTitle = title, habitDescription = "", habitPriority = 0, habitStartDate = start,
                habitEndDate = today.plusDays(3), streakGridTileColor = 1, categoryId = categoryId, iconId = 0, reminders = reminders)
        ).toList()
        app.categoryRepositry.getAllYesNoHabitsForManage().first { it.habitTitle == title }
    }

    fun checkList(title: String, vararg items: String, categoryId: Long = 0): CheckListHabit = runBlocking {
        app.checkListHabitRepository.createOrUpdateCheckListHabit(
            CheckListHabit(habitType = HabitType.CHECKLIST_GOAL_DAILY, habitTitle = title, habitDescription = "",
                habitPriority = 0, habitStartDate = today.minusDays(3), habitEndDate = today.plusDays(3),
                streakGridTileColor = 2, categoryId = categoryId, iconId = 0,
                checkListItems = items.map { CheckListItem(description = it, date = today) }),
            false, today
        ).toList()
        app.categoryRepositry.getAllChecklistHabitsForManage().first { it.habitTitle == title }
    }

    fun reminderAt(time: LocalTime, type: HabitType) = Reminder(time = time, habitType = type)

    /** Paid, only in tests, through the purchase listener the paywall reports to, once the store's own
     *  lookup has answered unpaid (it fails here, after a delay of up to 5 s while the app starts). */
    fun subscribe(activity: MainActivity) {
        val lookupOver = System.currentTimeMillis() + 7000
        while (System.currentTimeMillis() < lookupOver) ScreenDriver.settle(5)
        activity.onPurchaseCompleted(true); ScreenDriver.settle()
    }

    /** Runs [block] with the device's time zone west of UTC, where a date picker's UTC midnight is still the day before. */
    fun westOfUtc(block: () -> Unit) {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try { block() } finally { TimeZone.setDefault(zone) }
    }

    private var running: ActivityController<MainActivity>? = null

    /** Starts MainActivity as the launcher does, after closing the one a test started before. */
    fun start(): MainActivity {
        running?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        return Robolectric.buildActivity(MainActivity::class.java).also { running = it }.setup().get()
            .also { ScreenDriver.settle(60) }
    }

    /** Recreates the running MainActivity as a rotation does, from its saved state. */
    fun recreate(): MainActivity = running!!.recreate().get().also { ScreenDriver.settle(60) }
}
