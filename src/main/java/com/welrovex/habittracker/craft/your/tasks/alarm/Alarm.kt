/*
 * Immutable alarm description passed between scheduler and receiver as a Serializable intent
 * extra; date is the next firing day and endDate bounds rescheduling.
 */
package com.welrovex.habittracker.craft.your.tasks.alarm

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime

data class Alarm(
    val id: Long,
    val date: LocalDate,
    val time: LocalTime,
    val stratDate:LocalDate,
    val endDate:LocalDate,
    val message: String,
    val monday:Boolean , val tuesday:Boolean ,val wednesday:Boolean ,
    val thursday:Boolean ,val friday:Boolean , val saturday:Boolean ,
    val sunday:Boolean
): Serializable{

}
