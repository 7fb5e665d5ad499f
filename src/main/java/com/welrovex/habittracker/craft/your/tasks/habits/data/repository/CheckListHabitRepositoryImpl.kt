/*
 * Implements CheckListHabitRepository over DAOs for checklist habits, their items, per-date item
 * records and reminder descriptions, and keeps scheduled alarms in step with each habit's state.
 * Reads combine several DAO flows and pass the latest values to assembler objects, so callers get
 * a rebuilt habit whenever any source changes. Toggles write to the DAOs first, then start widget
 * refreshes in separate coroutines that the caller does not wait for. Alarms are keyed by reminder
 * description id: deleting and archiving cancel them by that id, and unarchiving rebuilds them
 * from the stored reminders.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.content.Context
import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.alarm.Alarm
import com.welrovex.habittracker.craft.your.tasks.alarm.AlarmScheduler
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListHabitDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListItemDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.CheckListItemRecordDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.dao.ReminderDescriptionDao
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toReminder
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * The DAOs and scheduler are internal rather than private, so other code in this module, such as
 * CreateOrUpdateCheckListHabitFlow, which is handed this instance, can reach them; reminderDao
 * stays private.
 */
class CheckListHabitRepositoryImpl(
    internal val checkListHabitDao: CheckListHabitDao, private val reminderDao: ReminderDao,
    internal val alarmScheduler: AlarmScheduler,
    internal val checkListItemDao: CheckListItemDao,
    internal val checkListItemRecordDao: CheckListItemRecordDao,
    internal val reminderDescriptionDao: ReminderDescriptionDao,
    internal val categoryRepositry: CategoryRepositry, context: Context
) : CheckListHabitRepository {

    /**
     * Exposes the constructor's Context as a public property, which a bare constructor parameter
     * would not be.
     */
    val context = context

    /**
     * Returns a cold flow, so nothing is written until it is collected. CreateOrUpdateCheckListHabitFlow
     * emits Loading(true), then Loading(false) and Success, or Loading(false) and Error. A null
     * habitId means create and a non-null one means edit.
     */
    override suspend fun createOrUpdateCheckListHabit(
        checkListHabit: CheckListHabit,
        isTrueForPastCompletition: Boolean,
        dateOfEdit: LocalDate
    ): Flow<Resource<CreateOrUpdateHabitStatus>> = flow {
        // The flow's own FlowCollector is passed to the helper, so every status it emits goes
        // straight to the collector of this flow, and each new collection runs the write again.
        CreateOrUpdateCheckListHabitFlow(checkListHabit, this@CheckListHabitRepositoryImpl, dateOfEdit)(this)
    }

    override suspend fun toggleDailyProgressOfCheckListHabit(checkListHabitItem: CheckListItem) {

        checkListHabitItem.apply {
            // Writes the negation of the item's current checked flag for its date, so the stored
            // value flips. If id is null, the !! throws before anything is written.
            checkListItemRecordDao.updateIsCheckListItemChecked(
                this.id!!,
                this.date.toString(),
                !checkListItemIsChecked
            )

        }

        // Both follow-up jobs run in fresh scopes on Dispatchers.Default. This function returns
        // after the write without waiting for them, and their failures are not thrown to the
        // caller.
        CoroutineScope(Dispatchers.Default).launch {
            toggleDailyProgressOfCheckListHabit()
        }

        CoroutineScope(Dispatchers.Default).launch {
            updateDailyProgressWidgets()
        }

    }

    /**
     * Unlike the item toggle, this sets every record of the habit on that date to the given status
     * rather than flipping each one.
     */
    override suspend fun toggleFromWidget(
        date: LocalDate,
        habitId: Long,
        status: Boolean
    ) {

        // The DAO call yields a Flow, and first() takes its current list once, so later changes to
        // the records are not followed here.
        CoroutineScope(Dispatchers.IO).async {
            checkListItemRecordDao.getCheckListRecordItemsByHabitIdAndDate(
                habitId,
                date.toString()
            )
        }.await().first().forEach { checkListRecordItemWithDescription ->
            checkListItemRecordDao.updateIsCheckListItemChecked(
                checkListRecordItemWithDescription.checkListItem.checkListItemId,
                date.toString(),
                status
            )
        }
        // Widget refreshes run detached on Default, and only after every record has been written.
        CoroutineScope(Dispatchers.Default).launch {
            updateToggleFromWidgetWidgets()
        }

        CoroutineScope(Dispatchers.Default).launch {
            updateDailyProgressWidgets()
        }



    }

    /**
     * Alarms are cancelled first, with their ids read from the stored reminder descriptions before
     * deleteCheckListHabitData runs.
     */
    override suspend fun deleteCheckListHabit(habitId: Long) {

        // Only descriptions of type CHECKLIST_GOAL_DAILY, matched by enum ordinal, are read.
        // firstOrNull yields null on an empty flow, and then no alarm is cancelled.
        val listOfDescriptions =
            reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(
                HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                habitId
            ).firstOrNull()

        // Each alarm id is the description id narrowed to Int, the same id unAchieveChecklistHabit
        // gives each Alarm. A null id throws.
        listOfDescriptions?.forEach { reminderDescriptionEntity ->
            alarmScheduler.cancleAlarm(reminderDescriptionEntity.reminderDescriptionId!!.toInt())
        }
        // The deletes run side by side; coroutineScope returns once all of them are done.
        coroutineScope { deleteCheckListHabitData(this, habitId) }


    }

    /**
     * combine emits only after all three DAO flows have emitted once, then again whenever any of
     * them changes. One assembler, built for this habit and date, receives the habit, that date's
     * records and the full record list on every emission.
     */
    override suspend fun getCheckListHabit(
        habitId: Long,
        date: LocalDate
    ): Flow<CheckListHabit> =
        combine(
            checkListHabitDao.getCheckListHabitById(habitId),
            checkListItemRecordDao.getCheckListRecordItemsByHabitIdAndDate(habitId, date.toString()),
            checkListItemRecordDao.getCheckListRecordItemsByHabitId(habitId),
            CheckListHabitAssembler(habitId, date)::invoke
        )

    /**
     * Works like getCheckListHabit without a date: the assembler gets the habit and all of its
     * records.
     */
    override suspend fun getCheckListHabitById(habitId: Long): Flow<CheckListHabit> =
        combine(
            checkListHabitDao.getCheckListHabitById(habitId),
            checkListItemRecordDao.getCheckListRecordItemsByHabitId(habitId),
            CheckListHabitGroupedAssembler(habitId)::invoke
        )

    /**
     * Progress is derived from the habit's records flow alone; the habit row itself is not read.
     */
    override suspend fun getChecklistHabitProgressById(habitId: Long): Flow<List<CheckListHabitProgress>> =
        ChecklistHabitProgressFlow(checkListItemRecordDao.getCheckListRecordItemsByHabitId(habitId), habitId)

    /**
     * The reminder descriptions are read after the archive write and their alarms cancelled;
     * unAchieveChecklistHabit later rebuilds alarms from the stored reminders.
     */
    override suspend fun archieveChecklistHabit(habitId: Long) {
        checkListHabitDao.archieveHabit(habitId)
        val listOfDescriptions =
            reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(
                HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                habitId
            ).firstOrNull()

        listOfDescriptions?.forEach { reminderDescriptionEntity ->
            alarmScheduler.cancleAlarm(reminderDescriptionEntity.reminderDescriptionId!!.toInt())
        }
    }

    /**
     * Reschedules alarms only for reminders of type CHECKLIST_GOAL_DAILY. If the habit flow yields
     * nothing, only the unarchive write happens.
     */
    override suspend fun unAchieveChecklistHabit(habitId: Long) {
        checkListHabitDao.unArchieveHabit(habitId)

        checkListHabitDao.getCheckListHabitById(habitId).firstOrNull()?.habit?.title

        checkListHabitDao.getCheckListHabitById(habitId).firstOrNull()?.let {
            it.reminders.filter { it.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal }
                .forEach { reminderEntity ->
                    val startDate =
                        if (LocalDate.now() > LocalDate.parse(it.habit.startDate)) LocalDate.now()
                        else LocalDate.parse(it.habit.startDate)

                    // Uses the same start rule as creation: the later of today and the start date,
                    // with the current time only when that is today.
                    val nextDate =
                        nextDateForReminderUseCase(
                            reminderEntity.toReminder()
                            .copy(
                                reminderDescriptionId = reminderEntity.reminderDescriptionId,
                                habitId = it.habit.habitId
                            ),
                                startDate,
                                if (startDate == LocalDate.now())
                                    LocalTime.now()
                                else LocalTime.of(0, 0, 0)
                            )
                    Log.d("alarmtrace1", nextDate.toString())

                    // The alarm reuses the reminder description id, the key that delete and
                    // archive cancel by. Start and end dates are parsed from stored ISO text, and
                    // parse throws if either is malformed.
                    val alarm = Alarm(
                        id = reminderEntity.reminderDescriptionId!!,
                        date = nextDate,
                        time = LocalTime.parse(reminderEntity.time),
                        monday = reminderEntity.monday,
                        tuesday = reminderEntity.tuesday,
                        wednesday = reminderEntity.wednesday,
                        thursday = reminderEntity.thursday,
                        friday = reminderEntity.friday,
                        saturday = reminderEntity.saturday,
                        sunday = reminderEntity.sunday,
                        message = it.habit.title,
                        stratDate = LocalDate.parse(it.habit.startDate),
                        endDate = LocalDate.parse(it.habit.endDate),
                    )
                    Log.d("alarmtrace", alarm.toString())

                    // Each matching reminder gets its own alarm, and the habit title is its
                    // message.
                    alarmScheduler.addAlarm(alarm)
                }

        }
    }

    /**
     * The collector is given this flow's FlowCollector, so it forwards what it builds from each
     * DAO emission. Collection lasts as long as the DAO flow keeps running.
     */
    override suspend fun getArchievedHabits(): Flow<List<CheckListHabit>> = flow {
        checkListHabitDao.getArchievedHabits().collect(ArchievedHabitsCollector(this))
    }

}
