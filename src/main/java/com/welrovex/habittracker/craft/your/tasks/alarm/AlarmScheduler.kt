/*
 * Schedules alarms from an Alarm and cancels them by request-code id.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

interface AlarmScheduler {
    fun addAlarm(alarm: Alarm)
    fun cancleAlarm(id: Int)

}
