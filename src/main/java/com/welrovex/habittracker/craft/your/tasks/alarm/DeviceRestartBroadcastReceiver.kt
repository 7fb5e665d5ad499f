/*
 * Reschedules stored habit reminders after the device boots. On the boot-completed broadcast it
 * loads every reminder on an IO coroutine and keeps those whose start-to-end date range contains
 * today. For each one it looks up the owning habit, either yes/no or checklist, and builds an
 * Alarm. The fire date comes from nextDateForReminderUseCase with the current date and time, while
 * the alarm's start date, end date and message come from the habit row. Each Alarm is handed to
 * the injected AlarmScheduler.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The Hilt Gradle plugin form of the annotation names the real base class, and the receiver
 * extends the generated Hilt_DeviceRestartBroadcastReceiver.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class DeviceRestartBroadcastReceiver : Hilt_DeviceRestartBroadcastReceiver() {

/**
 * Receives one addAlarm call for each reminder that is still in range today.
 */
@Inject
lateinit var alarmScheduler: AlarmScheduler

/**
 * Provides the reminder rows and the yes/no and checklist habit rows used to build each alarm.
 */
@Inject
lateinit var db: HabitDatabase


override fun onReceive(context: Context?, intent: Intent?) {
    // The Hilt-generated base class injects the fields here, so this call must come before
    // alarmScheduler or db is used.
    super.onReceive(context, intent)
    // Any other action, or a null intent, leaves this method with nothing scheduled.
    if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
        // The database reads run in this scope on the IO dispatcher rather than on the main thread
        // where onReceive is called.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Awaiting straight away makes this a plain sequential load of all reminders.
            val allReminders = async { db.getReminderDescriptionDao().getAllReminders() }.await()
            allReminders.forEach {
                // Reschedule only reminders whose date range includes today
                if (LocalDate.now() >= LocalDate.parse(it.startDate) && LocalDate.now() <= LocalDate.parse(it.endDate)) {
                    // The stored habitType is compared with the enum ordinal, and any other value
                    // falls through to the checklist branch.
                    if (it.habitType == HabitType.YES_NO_HABIT.ordinal) {
                        // The habit query starts concurrently with the next-date calculation.
                        // Awaiting the same Deferred three times returns the same result each
                        // time.
                        val yesNoHabitWithHabitId =
                            async(Dispatchers.IO) { db.getYesNoHabitDao().getYesNoHabitWithHabitId(it.habitId) }
                        // Picks the next date on which the reminder should fire, counted from the
                        // current date and time.
                        val nextDate = nextDateForReminderUseCase(
                            it.toReminder(),
                            LocalDate.now(),
                            LocalTime.now()
                        )
                        val reminder = it.toReminder()
                        // The Alarm id is the reminder description id, and the !! throws if that
                        // id is null.
                        alarmScheduler.addAlarm(
                            Alarm(
                                id = it.reminderDescriptionId!!,
                                date = nextDate,
                                time = reminder.time,
                                stratDate = LocalDate.parse(yesNoHabitWithHabitId.await().first().habit.startDate),
                                endDate = LocalDate.parse(yesNoHabitWithHabitId.await().first().habit.endDate),
                                message = yesNoHabitWithHabitId.await().first().habit.title,
                                monday = reminder.monday,
                                tuesday = reminder.tuesday,
                                wednesday = reminder.wednesday,
                                thursday = reminder.thursday,
                                friday = reminder.friday,
                                saturday = reminder.saturday,
                                sunday = reminder.sunday
                            )
                        )
                    } else {
                        // Mirrors the yes/no branch, but reads the habit through the checklist
                        // DAO.
                        val checkListHabitWithHabitId =
                            async(Dispatchers.IO) { db.getCheckListHabitDao().getCheckListHabitById(it.habitId) }
                        val nextDate = nextDateForReminderUseCase(
                            it.toReminder(),
                            LocalDate.now(),
                            LocalTime.now()
                        )
                        val reminder = it.toReminder()
                        alarmScheduler.addAlarm(
                            Alarm(
                                id = it.reminderDescriptionId!!,
                                date = nextDate,
                                time = reminder.time,
                                stratDate = LocalDate.parse(checkListHabitWithHabitId.await().first().habit.startDate),
                                endDate = LocalDate.parse(checkListHabitWithHabitId.await().first().habit.endDate),
                                message = checkListHabitWithHabitId.await().first().habit.title,
                                monday = reminder.monday,
                                tuesday = reminder.tuesday,
                                wednesday = reminder.wednesday,
                                thursday = reminder.thursday,
                                friday = reminder.friday,
                                saturday = reminder.saturday,
                                sunday = reminder.sunday
                            )
                        )
                    }
                }

            }
        }

    }
}

}
