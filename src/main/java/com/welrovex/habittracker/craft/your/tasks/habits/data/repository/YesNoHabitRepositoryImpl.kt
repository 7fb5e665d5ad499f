/*
 * Keeps yes/no habits, their daily progress and their reminder alarms in step by pairing DAO calls
 * with the AlarmScheduler. Read methods wrap DAO flows in new flows and hand each emission to a
 * collector class, passing in the outer flow's collector. Deleting and archiving cancel alarms
 * keyed by reminder description id. Unarchiving computes a fresh trigger date for each reminder
 * and re-adds the alarms under those same ids, so later cancels find them. Marking progress writes
 * to the DAO first and then launches widget refreshes in the background.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.content.Context
import android.util.Log

import com.welrovex.habittracker.craft.your.tasks.alarm.Alarm
import com.welrovex.habittracker.craft.your.tasks.alarm.AlarmScheduler
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.DailyYesNoHabitProgressEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDescriptionDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.YesNoHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.YesNoHabitProgressDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations.YesNoDailyHabitWithProgressAndReminders
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource

import java.time.LocalDate
import java.time.LocalTime

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Every dependency comes in through constructor injection, and the instance holds no mutable state
 * of its own.
 */
class YesNoHabitRepositoryImpl @Inject constructor(
    val yesNoHabitDao: YesNoHabitDao,
    private val reminderDao: ReminderDao,
    val alarmScheduler: AlarmScheduler,
    val reminderDescriptionDao: ReminderDescriptionDao,
    val yesNoHabitProgressDao: YesNoHabitProgressDao,
    val categoryRepositry: CategoryRepositry,
    val context: Context

) : YesNoHabitRepository {


    override suspend fun createOrUpdateYesNoHabit(yesNoHabit: YesNoHabit): Flow<Resource<CreateOrUpdateHabitStatus>> =
        createOrUpdateYesNoHabitFlow(yesNoHabit)


    /**
     * Alarms are cancelled first, while the description rows still exist to give their ids.
     * Deleting the descriptions first would leave nothing to look up, and the scheduled alarms
     * would stay live. Only the first emission of the description flow is read. A null result
     * cancels nothing, and a description with a null id throws.
     */
    override suspend fun deleteYesNoHabit(habitId: Long) {

        val descriptionEntities = reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(HabitType.YES_NO_HABIT.ordinal, habitId).firstOrNull()
        descriptionEntities?.forEach {entityDescription ->
            alarmScheduler.cancleAlarm(entityDescription.reminderDescriptionId!!.toInt())
        }
        // Removal then goes from descriptions to progress to the habit row itself.
        reminderDescriptionDao.deleteAllReminderDescriptionsByHabitIdAndType(HabitType.YES_NO_HABIT.ordinal, habitId)

        yesNoHabitProgressDao.deleteYesNoHabitProgressByHabitIdAndType(habitId)
        yesNoHabitDao.deleteYesNoDailyHabitById(habitId)
    }


    /**
     * The DAO write is awaited before either job starts, so both refreshes see the new value. Each
     * job runs in its own new IO scope that is not tied to the caller. This method therefore
     * returns without waiting for them, and the two jobs run in no fixed order relative to each
     * other.
     */
    override suspend fun checkOrUncheckYesNoDailyProgress(date: LocalDate, checkOrUncheck: Boolean, habitId: Long) {
        yesNoHabitProgressDao.updateCheckedOrUncheckByHabitIdDate(habitId, date.toString(), checkOrUncheck)
        CoroutineScope(Dispatchers.IO).launch {
            updateWidgetsProgress()
        }
        CoroutineScope(Dispatchers.IO).launch {
            CheckOrUncheckYesNoDailyProgressWidgetUpdate(this@YesNoHabitRepositoryImpl)(this)
        }
    }

    override suspend fun switchOffOrOnRemindersByDateAndHabitId(
        habitId: Long,
        date: LocalDate
    ) {

    }

    /**
     * The body runs again on each collection. It keeps forwarding for as long as the DAO flow
     * emits, because the collector receives this flow's emitter.
     */
    override suspend fun getYesNoHabitById(habitId: Long): Flow<YesNoHabit> = flow {
        Log.d("devwidget", "repo1")
        val result: Flow<YesNoDailyHabitWithProgressAndReminders> =
            yesNoHabitDao.getYesNoHabitWithHabitId(habitId)
        Log.d("devwidget", "repo2")
        result.collect(YesNoHabitByIdCollector(this))
    }

    /**
     * This matches the suspending variant above, except that it is not suspending and it uses a
     * different collector class.
     */
    override fun getYesNoHabitById1(habitId: Long): Flow<YesNoHabit> = flow {
        Log.d("devwidget", "repo1")
        val result: Flow<YesNoDailyHabitWithProgressAndReminders> =
            yesNoHabitDao.getYesNoHabitWithHabitId(habitId)
        Log.d("devwidget", "repo2")
        result.collect(YesNoHabitById1Collector(this))
    }


    /**
     * The DAO flow is not collected here; it is only wrapped, so the query runs when the returned
     * flow is collected.
     */
    override suspend fun getYesNoHabitProgressById(habitId: Long): Flow<List<YesNoHabitProgress>> {
        val result: Flow<List<DailyYesNoHabitProgressEntity>> =
            yesNoHabitProgressDao.getYesNoHabitProgressWithAndHabitId(habitId)
        return YesNoHabitProgressFlow(result)
    }


    /**
     * The reminder descriptions and reminders are kept and only their alarms are cancelled, so
     * unarchiving can rebuild the alarms from the same rows.
     */
    override suspend fun archieveYesNoHabit(habitId: Long) {
        yesNoHabitDao.archieveHabit(habitId)
        val descriptionEntities = reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(HabitType.YES_NO_HABIT.ordinal, habitId).firstOrNull()
        descriptionEntities?.forEach { descriptionEntity ->
            alarmScheduler.cancleAlarm(descriptionEntity.reminderDescriptionId!!.toInt())
        }
    }


    override suspend fun unAchieveYesNoHabit(habitId: Long) {
        yesNoHabitDao.unArchieveHabit(habitId)

        val habitWithReminders=yesNoHabitDao.getYesNoHabitWithHabitId(habitId).firstOrNull()
        habitWithReminders?.habit?.title



        // Reschedule every yes/no reminder, starting from today or the habit's start date, whichever is later
        val result=yesNoHabitDao.getYesNoHabitWithHabitId(habitId).firstOrNull()
        // Only reminders of the yes/no type are rescheduled. Take a start date three days after
        // today: the search begins on that start date. If the start date has already passed, the
        // search begins today instead.
        result?.reminders?.filter { it.habitType==HabitType.YES_NO_HABIT.ordinal }?.forEach {reminderEntity->
            var firstTriggerDate=if(LocalDate.now().compareTo(LocalDate.parse(result.habit.startDate)) > 0) LocalDate.now() else LocalDate.parse(result.habit.startDate)
            // The copy carries the entity's description id and the habit's id into the reminder
            // given to the next-date calculation.
            val trialReminder=reminderEntity.toReminder().copy(reminderDescriptionId =reminderEntity.reminderDescriptionId, habitId = result.habit.habitId)
            // Searching starts from the current time when the search starts today, so a time
            // that has already passed today is not picked. A later start date searches from
            // midnight.
            val firstTime=if(firstTriggerDate==LocalDate.now()) LocalTime.now() else LocalTime.of(0, 0, 0)
            // The date returned here becomes the alarm's first firing date. The stored reminder
            // time is used for the alarm's time of day.
            val nextDate:LocalDate=nextDateForReminderUseCase(trialReminder,firstTriggerDate,firstTime)
            Log.d("alarmdev1",nextDate.toString())
            val monday=reminderEntity.monday
            val tuesday=reminderEntity.tuesday
            val wednesday=reminderEntity.wednesday
            val thursday=reminderEntity.thursday
            val friday=reminderEntity.friday
            val saturday=reminderEntity.saturday
            val sunday=reminderEntity.sunday

            // LocalDate.parse expects ISO-8601 text. A malformed start or end date throws and
            // stops rescheduling for the remaining reminders.
            val startDate= LocalDate.parse(result.habit.startDate)
            val endDate=LocalDate.parse(result.habit.endDate)

            val title=result.habit.title

         // The alarm id is the reminder description id, which is the same id that deleteYesNoHabit
         // and archieveYesNoHabit pass to cancleAlarm, so alarms created here can be cancelled
         // there.
         val extractedAlarm =Alarm(
                id =reminderEntity.reminderDescriptionId!!,
                date =  nextDate,
                time =  LocalTime.parse(reminderEntity.time),
                stratDate =  startDate,
                endDate =  endDate,
                message =  title,
                monday = monday,
                tuesday =  tuesday,
                wednesday =  wednesday,
                thursday =  thursday,
                friday =  friday,
                saturday = saturday,
                sunday = sunday

            )
            Log.d("alarmdev",extractedAlarm.toString())
            alarmScheduler.addAlarm(extractedAlarm)

        }
    }

    /**
     * As with the by-id reads, each emission of the archived-habit query is handed to the
     * collector, which emits into the returned flow.
     */
    override suspend fun getArchievedHabits(): Flow<List<YesNoHabit>> = flow {
        val result: Flow<List<YesNoDailyHabitWithProgressAndReminders>> = yesNoHabitDao.getArchievedHabits()

        result.collect(ArchievedYesNoHabitsCollector(this))
    }




}
