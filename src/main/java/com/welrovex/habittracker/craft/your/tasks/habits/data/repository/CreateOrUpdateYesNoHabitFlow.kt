/*
 * Saves a yes/no habit as a cold Flow that reports progress through Resource values:
 * Loading(true), then Loading(false) and Success, or Loading(false) and Error. A known habitId
 * takes the update path: cancel old alarms, replace the reminder rows, schedule new alarms,
 * rebuild daily progress and then write the habit row. A null habitId takes the create path:
 * insert the habit first so its id can tag the reminders and progress rows. In both paths each
 * reminder row is inserted before its alarm is built, because the insert's returned id becomes the
 * alarm id. Widget refreshes run last in detached IO scopes and are not awaited.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.alarm.Alarm
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeYesOrNoEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Nothing runs until the flow is collected, and each new collection repeats every database write
 * and alarm change from the start.
 */
internal fun YesNoHabitRepositoryImpl.createOrUpdateYesNoHabitFlow(yesNoHabit: YesNoHabit): Flow<Resource<CreateOrUpdateHabitStatus>> = flow {

    try {
        emit(Resource.Loading(true))

        var habitId = yesNoHabit.habitId

        val habitStartDate = yesNoHabit.habitStartDate
        val habitEndDate = yesNoHabit.habitEndDate

        // A non-null id means the habit already exists, so old reminders, alarms and progress must
        // be cleared before they are rebuilt.
        if (habitId != null) {
            // Update existing habit

            //1 remove alarm
            // 2 remove reminders
            // 3 generate reminders
            // 4 generate alarm
            // 5 remove and generate progress (progress can change when start date and end date is changed)
            // Logic to remove alarm for the particular habit
            val oldReminderDescriptionEntityList =
                reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(
                    HabitType.YES_NO_HABIT.ordinal,
                    habitId
                ).firstOrNull()

            // Cancelling must come before the delete below, because the alarm ids are read from
            // these reminder rows. A row with a null id would throw here and end in Error.
            oldReminderDescriptionEntityList?.forEach {
                alarmScheduler.cancleAlarm(it.reminderDescriptionId!!.toInt())
            }
            // As id of reminder description and alarm id same is that by cancelling all the reminder of old alarm got cancled,
            // Now reminders should be deleted

            reminderDescriptionDao.deleteAllReminderDescriptionsByHabitIdAndType(
                HabitType.YES_NO_HABIT.ordinal,
                habitId
            )


            // Every reminder gets a new row with a new id, even one that did not change, so the
            // old ids cancelled above are never reused.
            yesNoHabit.reminders.forEach {
                val reminderDescriptionId = reminderDescriptionDao.insertReminderDescription(
                    ReminderDescriptionEntity(
                        reminderDescriptionId = null,
                        habitId = habitId,
                        habitType = HabitType.YES_NO_HABIT.ordinal,
                        time = it.time.toString(),
                        monday = it.monday,
                        tuesday = it.tuesday,
                        wednesday = it.wednesday,
                        thursday = it.thursday,
                        friday = it.friday,
                        saturday = it.saturday,
                        sunday = it.sunday,
                        startDate = habitStartDate.toString(),
                        endDate = habitEndDate.toString()
                    )
                )

                // Alarms start from the later of today and the start date. A habit that began two
                // days ago starts from today at the current time, so a reminder time already past
                // today is not picked. A habit starting next week starts at midnight of its start
                // date.
                val initialDate =
                    if (LocalDate.now() > habitStartDate) LocalDate.now() else habitStartDate
                val initialTime =
                    if (initialDate == LocalDate.now()) LocalTime.now() else LocalTime.MIDNIGHT

                // The copy carries the fresh row id and the habit id, so the use case sees the
                // reminder as it is now stored.
                val date =
                    nextDateForReminderUseCase(
                        it.copy(
                            reminderDescriptionId = reminderDescriptionId,
                            habitId = habitId
                        ),
                        initialDate,
                        initialTime
                    )

                Log.d("alarmdev1", date.toString())
                // The alarm id is the reminder row id, which lets the cancel loop above find this
                // alarm later through toInt.
                val alarm = Alarm(
                    id = reminderDescriptionId!!,
                    date = date,
                    time = it.time,
                    stratDate = habitStartDate,
                    endDate = habitEndDate,
                    message = yesNoHabit.habitTitle,
                    monday = it.monday,
                    tuesday = it.tuesday,
                    wednesday = it.wednesday,
                    thursday = it.thursday,
                    friday = it.friday,
                    saturday = it.saturday,
                    sunday = it.sunday
                )
                Log.d("devalarm", alarm.toString())
                alarmScheduler.addAlarm(alarm)


            }

            // Both reads must happen before the delete below. After it, the completion states
            // would be lost.
            val oldmeasurableDailyHabitProgress =
                yesNoHabitProgressDao.getYesNoHabitProgressWithAndHabitId(habitId).firstOrNull()
                    ?.toList()

            // Dates are parsed once here so the loop can test membership without parsing every row
            // on every day.
            val oldMeasurableHabitProgressDates =
                yesNoHabitProgressDao.getYesNoHabitProgressWithAndHabitId(habitId).firstOrNull()
                    ?.map {
                        LocalDate.parse(it.date)
                    }

            yesNoHabitProgressDao.deleteYesNoHabitProgressByHabitIdAndType(habitId)

            // Rebuilds exactly one row per day from start to end inclusive. If the range moves
            // from days 1–10 to days 5–15, days 5–10 keep their completion state, days 11–15 start
            // as not completed, and days 1–4 are dropped.
            var currentDate = habitStartDate
            while (currentDate <= habitEndDate) {
                if (oldMeasurableHabitProgressDates?.contains(currentDate) == true) {
                    // Keep the previous completion state for this date
                    val dailyHabitProgressEntity = oldmeasurableDailyHabitProgress?.first {
                        LocalDate.parse(it.date) == currentDate
                    }

                    if (dailyHabitProgressEntity != null) {
                        yesNoHabitProgressDao.insertYesNoHabitProgress(
                            DailyYesNoHabitProgressEntity(
                                habitId = habitId,
                                date = currentDate.toString(),
                                isCompleted = dailyHabitProgressEntity.isCompleted
                            )
                        )
                    } else {
                        yesNoHabitProgressDao.insertYesNoHabitProgress(
                            DailyYesNoHabitProgressEntity(
                                habitId = habitId,
                                date = currentDate.toString(),
                                isCompleted = false
                            )
                        )
                    }

                } else {
                    // Date had no progress before, start it as not completed

                    yesNoHabitProgressDao.insertYesNoHabitProgress(
                        DailyYesNoHabitProgressEntity(
                            habitId = habitId,
                            date = currentDate.toString(),
                            isCompleted = false
                        )
                    )
                }
                currentDate = currentDate.plusDays(1)
            }



            // The habit row is written only after its reminders and progress are stored. It uses
            // the same DAO call as the create path.
            yesNoHabitDao.insertYesNoDailyHabit(yesNoHabit.toHabitTypeYesOrNoEntity())

            // This launch runs in a new scope, not in the collector's scope. It outlives this
            // flow, and an exception inside it does not reach the catch below.
            CoroutineScope(Dispatchers.IO).launch {
                CreateOrUpdateYesNoHabitWidgetUpdate(this@createOrUpdateYesNoHabitFlow)(this)
            }

            // The score widget is refreshed separately from the habit widget, and neither refresh
            // waits for the other.
            CoroutineScope(Dispatchers.IO).launch {
                HabitsScoreWidgetUpdate(this@createOrUpdateYesNoHabitFlow)(this)
            }

            emit(Resource.Loading(false))
        } else {

            // Create new habit
            val habitId = yesNoHabitDao.insertYesNoDailyHabit(yesNoHabit.toHabitTypeYesOrNoEntity())

            // If the insert gives no id, no reminders, alarms or progress are created, yet widgets
            // still refresh and Success is still emitted.
            habitId?.let {
                yesNoHabit.reminders.forEach {
                    // Same steps as the update path. With no old data, nothing needs cancelling or
                    // deleting first.
                    val reminderDescriptionId = reminderDescriptionDao.insertReminderDescription(
                        ReminderDescriptionEntity(
                            reminderDescriptionId = null,
                            habitId = habitId,
                            habitType = HabitType.YES_NO_HABIT.ordinal,
                            time = it.time.toString(),
                            monday = it.monday,
                            tuesday = it.tuesday,
                            wednesday = it.wednesday,
                            thursday = it.thursday,
                            friday = it.friday,
                            saturday = it.saturday,
                            sunday = it.sunday,
                            startDate = habitStartDate.toString(),
                            endDate = habitEndDate.toString()
                        )
                    )
                    val initialDate =
                        if (LocalDate.now() > habitStartDate) LocalDate.now() else habitStartDate
                    val initialTime =
                        if (initialDate == LocalDate.now()) LocalTime.now() else LocalTime.MIDNIGHT

                    val date = nextDateForReminderUseCase(
                        it.copy(
                            reminderDescriptionId = reminderDescriptionId,
                            habitId = habitId
                        ), initialDate, initialTime
                    )
                    Log.d("alarmdev1", date.toString())



                    val alarm = Alarm(
                        id = reminderDescriptionId!!,
                        date = date,
                        time = it.time,
                        stratDate = habitStartDate,
                        endDate = habitEndDate,
                        message = yesNoHabit.habitTitle,
                        monday = it.monday,
                        tuesday = it.tuesday,
                        wednesday = it.wednesday,
                        thursday = it.thursday,
                        friday = it.friday,
                        saturday = it.saturday,
                        sunday = it.sunday
                    )
                    Log.d("alarmdev", alarm.toString())
                    alarmScheduler.addAlarm(alarm)
                }

                // Seeds one not-completed row per day, inclusive. A seven-day range gives seven
                // rows, and an end date before the start date gives none.
                var currentDate = habitStartDate
                while (currentDate <= habitEndDate) {
                    // Insert empty progress for each day of the habit
                    yesNoHabitProgressDao.insertYesNoHabitProgress(
                        DailyYesNoHabitProgressEntity(
                            habitId = habitId,
                            date = currentDate.toString(),
                            isCompleted = false
                        )
                    )

                    currentDate = currentDate.plusDays(1)
                }

            }

            // Same detached widget refresh as the update path. It may run after Success has
            // already been emitted.
            CoroutineScope(Dispatchers.IO).launch {
                CreateOrUpdateYesNoHabitWidgetUpdate(this@createOrUpdateYesNoHabitFlow)(this)
            }


            CoroutineScope(Dispatchers.IO).launch {
                HabitsScoreWidgetUpdate(this@createOrUpdateYesNoHabitFlow)(this)
            }

            // Loading(false) is emitted inside each branch, so the Success below always follows
            // it.
            emit(Resource.Loading(false))
        }


        // Reached only if neither branch threw. The status carries no habit id back to the caller.
        emit(Resource.Success(CreateOrUpdateHabitStatus(isSuccessful = true)))
    } catch (e: Exception) {
        // Catches failures from the DAOs, date parsing and the !! calls. A null message becomes
        // the text "null" in the Error.
        emit(Resource.Loading(false))
        // Return error
        emit(Resource.Error(e.message.toString()))
    }


}
