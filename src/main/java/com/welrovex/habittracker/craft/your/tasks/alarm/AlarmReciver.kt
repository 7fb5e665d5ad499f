/*
 * Handles each fired alarm broadcast by reading the Alarm extra, computing the next firing date
 * from its weekday flags, rescheduling a copy under the same id through the injected
 * AlarmScheduler, and then showing the notification. Alarms are chained one firing at a time, and
 * AlarmSchedulerImpl ends the chain once the new date passes endDate.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class AlarmReciver : Hilt_AlarmReciver() {
    @Inject
    lateinit var alarmScheduler: AlarmScheduler
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The cast throws if the extra is missing or not an Alarm, and the key must match the one
        // AlarmSchedulerImpl.addAlarm writes.
        val alarmObject = intent?.extras?.get("alarm") as Alarm
        val reminderForAlarm = Reminder(
            time = alarmObject.time,
            habitType = HabitType.YES_NO_HABIT,
            monday = alarmObject.monday,
            tuesday = alarmObject.tuesday,
            wednesday = alarmObject.wednesday,
            thursday = alarmObject.thursday,
            friday = alarmObject.friday,
            saturday = alarmObject.saturday,
            sunday = alarmObject.sunday
        )

        // The date is derived from the current date and time, so it depends on when the broadcast
        // is delivered, not on the alarm's own date.
        val nextDateForAlarm = nextDateForReminderUseCase(reminderForAlarm, LocalDate.now(),
            LocalTime.now()
        )


            // Keeping the same id reuses the request code, so the new PendingIntent replaces the
            // one that just fired instead of adding a second alarm.
            alarmScheduler.addAlarm(
                Alarm(
                    alarmObject.id,
                    nextDateForAlarm,
                    alarmObject.time,
                    alarmObject.stratDate,
                    alarmObject.endDate,
                    alarmObject.message,
                    alarmObject.monday,
                     alarmObject.tuesday,
                     alarmObject.wednesday,
                     alarmObject.thursday,
                     alarmObject.friday,
                    alarmObject.saturday,
                    alarmObject.sunday
                )
            )




        // The notification is shown even when rescheduling was skipped because endDate has passed.
        val reminderNotificationService = ReminderNotificationService(context!!)
        reminderNotificationService.showNotification(alarmObject.message)
    }
}
