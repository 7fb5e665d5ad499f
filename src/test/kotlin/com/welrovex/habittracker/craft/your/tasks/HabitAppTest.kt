/*
 * Starts HabitApp under Robolectric and checks that its injected repositories are in place and
 * that the reminder notification channel exists once the app has started.
 */
package com.welrovex.habittracker.craft.your.tasks

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.welrovex.habittracker.craft.your.tasks.alarm.ReminderNotificationService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HabitAppTest {
    @Test
    fun habitAppStartsThroughHiltWithItsRepositoriesAndReminderChannel() {
        val app = ApplicationProvider.getApplicationContext<HabitApp>()
        // Compares the simple class name, so a different implementation fails the test, and the
        // failure message shows the repository's toString.
        assertTrue(app.yesNoHabitRepository.toString(), app.yesNoHabitRepository.javaClass.simpleName == "YesNoHabitRepositoryImpl")
        assertNotNull(app.checkListHabitRepository)
        assertNotNull(app.categoryRepositry)
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel(ReminderNotificationService.REMINDER_CHANNEL_ID))
    }
}
