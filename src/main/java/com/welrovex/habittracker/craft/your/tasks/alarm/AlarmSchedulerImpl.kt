/*
 * Schedules exact wake-up broadcasts to AlarmReciver through the system AlarmManager, carrying the
 * whole Alarm as an extra, and cancels them by matching request code.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.LocalDateTime
import java.time.ZoneId

class AlarmSchedulerImpl(private val context: Context ) :AlarmScheduler {

        private val alarmManager = context.getSystemService(AlarmManager::class.java)!!





    override fun addAlarm(alarm: Alarm) {
        val intent =  Intent(context,AlarmReciver::class.java).apply {
            putExtra("alarm",alarm)
        }

        // The local date and time are converted to epoch millis in the device's current time zone.
        val alarmTimeMillis = LocalDateTime.of(alarm.date, alarm.time)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        // Alarms dated after endDate are not scheduled, which ends the receiver's chain, while an
        // alarm on endDate itself still fires.
        if (alarm.date.compareTo(alarm.endDate)<=0){
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTimeMillis,
                PendingIntent.getBroadcast(
                    context,
                    alarm.id.toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }

    }

    /**
     * PendingIntent matching ignores extras, so only this id and the receiver component must
     * match, and the id must equal alarm.id.toInt() from addAlarm.
     */
    override fun cancleAlarm(id: Int) {
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                id,
                Intent(context, AlarmReciver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

}
