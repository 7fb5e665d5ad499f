/*
 * Checks reminder alarms end to end. Saving a habit through the repositories schedules one exact
 * wake-up alarm. The receiver posts a notification and reschedules. The boot receiver schedules
 * again after all alarms are cancelled. Each test uses a reminder active only on tomorrow's
 * weekday at 07:30, so the expected trigger is tomorrow at 07:30 in the system zone.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.welrovex.habittracker.craft.your.tasks.TestHabits
import com.welrovex.habittracker.craft.your.tasks.TestHabits.app
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/** Reminders: the exact alarm a saved habit sets, its notification, the next one, and after a reboot. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val today = LocalDate.now()
    // A weekday reminder on tomorrow's weekday only, at 07:30.
    private val tomorrow = today.plusDays(1)
    /**
     * Exactly one day flag is true; for example, if tomorrow is a Wednesday, dayOfWeek.value is 3
     * and only wednesday is set.
     */
    private val reminder = Reminder(
        time = LocalTime.of(7, 30), habitType = HabitType.YES_NO_HABIT,
        monday = tomorrow.dayOfWeek.value == 1, tuesday = tomorrow.dayOfWeek.value == 2, wednesday = tomorrow.dayOfWeek.value == 3,
        thursday = tomorrow.dayOfWeek.value == 4, friday = tomorrow.dayOfWeek.value == 5, saturday = tomorrow.dayOfWeek.value == 6,
        sunday = tomorrow.dayOfWeek.value == 7,
    )

    /**
     * Turns a local date and time into epoch milliseconds in the device zone, the unit the shadow
     * reports as triggerAtTime.
     */
    private fun millis(date: LocalDate, time: LocalTime) = LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Reads the Alarm carried in the extra named alarm of the one scheduled PendingIntent; single
     * throws if there is not exactly one alarm.
     */
    private fun scheduledAlarm(): Alarm {
        val pending = alarmManager.scheduledAlarms.single().operation
        @Suppress("DEPRECATION")
        return shadowOf(pending).savedIntent.extras!!.get("alarm") as Alarm
    }

    @Test
    fun savingAHabitWithAReminderSetsAnExactAlarmOnTheNextChosenDay() {
        TestHabits.yesNo("Stretch", reminders = listOf(reminder))
        val alarm = alarmManager.scheduledAlarms.single()
        assertEquals(millis(tomorrow, LocalTime.of(7, 30)), alarm.triggerAtTime)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals("Stretch", scheduledAlarm().message)
    }

    @Test
    fun aFiringAlarmPostsTheReminderAndSetsTheNextOne() {
        TestHabits.yesNo("Stretch", reminders = listOf(reminder))
        val intent = shadowOf(alarmManager.scheduledAlarms.single().operation).savedIntent
        // The receiver is called directly with a copy of the scheduled intent, as the alarm firing
        // would deliver it.
        AlarmReciver().onReceive(app, Intent(intent))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Stretch", shadowOf(notification).contentTitle)
        // Fired ahead of its day, the next one is still that day; the chain keeps one alarm per reminder.
        assertEquals(millis(tomorrow, LocalTime.of(7, 30)), alarmManager.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun afterARebootTheRemindersAreScheduledAgain() {
        TestHabits.yesNo("Stretch", reminders = listOf(reminder))
        val alarms = app.getSystemService(AlarmManager::class.java)!!
        // Cancels every scheduled alarm, as a reboot leaves none, so any alarm seen afterwards
        // comes from the boot receiver.
        alarmManager.scheduledAlarms.toList().forEach { alarms.cancel(it.operation!!) }
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
        DeviceRestartBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Polls up to 100 times, 20 ms apart; return@repeat ends only the current pass, so once an
        // alarm appears the remaining passes skip the sleep.
        repeat(100) { if (alarmManager.scheduledAlarms.isNotEmpty()) return@repeat; Thread.sleep(20) }
        assertEquals(millis(tomorrow, LocalTime.of(7, 30)), alarmManager.scheduledAlarms.single().triggerAtTime)
    }
}
