package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.content.Context
import android.util.Log
import androidx.glance.appwidget.updateAll
import com.welrovex.habittracker.craft.your.tasks.alarm.Alarm
import com.welrovex.habittracker.craft.your.tasks.alarm.AlarmScheduler
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListHabitEntity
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
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import java.time.LocalTime
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Repository for checklist habits. It writes the habit, its items, item records and reminder
 * descriptions through the DAOs, schedules or cancels alarms, and refreshes both home-screen
 * widgets after progress changes.
 */
class CheckListHabitRepositoryImpl(
    private val checkListHabitDao: CheckListHabitDao, private val reminderDao: ReminderDao,
    private val alarmScheduler: AlarmScheduler,
    private val checkListItemDao: CheckListItemDao,
    private val checkListItemRecordDao: CheckListItemRecordDao,
    private val reminderDescriptionDao: ReminderDescriptionDao,
    private val categoryRepositry: CategoryRepositry, context: Context
) : CheckListHabitRepository {

    /**
     * Kept as a property because the widget refreshes below need a Context after construction.
     */
    val context = context

    /**
     * Returns a cold flow, so nothing is written until it is collected. It emits exactly one
     * Resource. A null habitId means create and a non-null one means edit. Both paths need
     * non-null habitChecklistItems; otherwise only Error is emitted. habitTitle must be non-null
     * or building the entity throws.
     */
    override suspend fun createOrUpdateCheckListHabit(
        checkListHabit: CheckListHabit,
        isTrueForPastCompletition: Boolean,
        dateOfEdit: LocalDate
    ): Flow<Resource<CreateOrUpdateHabitStatus>> = flow {
        val habitId = checkListHabit.habitId
        val isEdit = habitId != null

        // Dates are stored as LocalDate.toString() text (ISO yyyy-MM-dd), which the getters read
        // back with LocalDate.parse.
        val habit = CheckListHabitEntity(
            categoryId = checkListHabit.habitCategory?.categoryId,
            habitId = checkListHabit.habitId,
            title = checkListHabit.habitTitle!!,
            startDate = checkListHabit.habitStartDate.toString(),
            endDate = checkListHabit.habitEndDate.toString(),
            isSuccess = checkListHabit.isSuccess

        )

        if (!isEdit && checkListHabit.habitChecklistItems != null) {

            // The habit row goes in first because its returned row id is the key for the items,
            // their records and the reminder description inserted next.
            val id = checkListHabitDao.insertCheckListHabit(habit)


            val records: (start: LocalDate, end: LocalDate) -> List<List<CheckListItemRecordEntity>> =
                { start, end ->
                    start.getHabitRecordsListForCheckList(end, id, checkListHabit)
                }


            checkListHabit.habitChecklistItems.forEach { checkListHabitItem ->
                Log.d("marriagechkl", checkListHabitItem.toString())

                // Records are built over the full start-to-end range for each item.
                val checkListItemRecordEntity =
                    records.invoke(checkListHabit.habitStartDate, checkListHabit.habitEndDate)

                checklistItemEntityMapper(checkListHabitItem, id, checkListItemRecordEntity).also {
                    checkListItemDao.insertCheckListItem(
                        it
                    )
                }
            }

            // A description row is inserted even when habitReminder is null. Every alarm scheduled
            // below shares this one id, whatever the number of times of day.
            val descriptionId =
                reminderDescriptionDao.insertReminderDescriptionEntity(
                    ReminderMapper().mapToReminderDescription(
                        checkListHabit.habitReminder,
                        reminderDescEAndDateEntity = ReminderEAndDateDescriptionEntity(
                            description = "Reminder for your habit",
                            selectedDates = emptyList(),
                        ),
                        HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                        checkListHabitId = id
                    )
                )

            if (checkListHabit.habitReminder != null) {
                // A null or empty list of times schedules no alarm, but the description row above
                // still exists.
                if (checkListHabit.habitReminder.reminderTimesOfDay != null && checkListHabit.habitReminder.reminderTimesOfDay.isNotEmpty()) {
                    checkListHabit.habitReminder.reminderTimesOfDay.forEach { time ->

                        val initializeReminder = Reminder(
                            checkListHabitId = id, reminderTimeOfDay = time,
                            habitType = HabitType.CHECKLIST_GOAL_DAILY.ordinal
                        )
                        // The search starts on the later of today and the start date. The current
                        // time is passed only when the habit starts today; otherwise midnight is
                        // passed. For example, a start three days ago gives today at 00:00, a
                        // start today gives today at the current time, and a start next week gives
                        // that date at 00:00.
                        val nextDate = initializeReminder.nextDateForReminderUseCase(
                            currentDate = if (LocalDate.now() > checkListHabit.habitStartDate) LocalDate.now() else checkListHabit.habitStartDate,
                            time =
                            if (checkListHabit.habitStartDate == LocalDate.now()) {
                                LocalTime.now()
                            } else {
                                LocalTime.of(0, 0, 0)
                            }
                        )
                        Log.d("alarmtrace1", nextDate.toString())
                        // All weekday flags are false. The computed next date travels in
                        // description, and the alarm is keyed by the shared descriptionId.
                        val alarm = Alarm(
                            descriptionId,
                            description = nextDate,
                            time = time,
                            monday = false,
                            tuesday = false,
                            wednesday = false,
                            thursday = false,
                            friday = false,
                            saturday = false,
                            sunday = false,
                            startDate = checkListHabit.habitStartDate,
                            endDate = checkListHabit.habitEndDate,
                            title = checkListHabit.habitTitle,
                        )

                        Log.d("alarmtrace", alarm.toString())

                        alarmScheduler.addAlarm(
                            alarm
                        )

                    }

                }
            }
        } else if (isEdit && checkListHabit.habitChecklistItems != null && habitId != null) {

            habit.habitId = habitId

            // On edit only the habit and item rows are updated. Records are not regenerated, which
            // is why an empty list goes to the mapper below.
            checkListHabitDao.updateCheckListHabitItem(habit)

            checkListHabit.habitChecklistItems.forEach { checkListHabitItem ->

                Log.d("marriagechkl", checkListHabitItem.toString())
                // Each edited item must already carry its checklistHabitId, or the !! throws.
                checklistItemEntityMapper(
                    checkListHabitItem,
                    checkListHabitItem.checklistHabitId!!,
                    emptyList()
                ).also {
                    checkListItemDao.updateCheckListItem(it)
                }
            }

            // Each edit inserts a new description row, and the alarms below are keyed by that new
            // id.
            val descriptionId = reminderDescriptionDao.insertReminderDescriptionEntity(
                ReminderMapper().mapToReminderDescription(
                    checkListHabit.habitReminder,
                    reminderDescEAndDateEntity = ReminderEAndDateDescriptionEntity(
                        description = "Reminder for your habit",
                        selectedDates = emptyList(),
                    ),
                    HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                    checkListHabitId = habitId

                )
            )

            if (checkListHabit.habitReminder != null) {
                if (checkListHabit.habitReminder.reminderTimesOfDay != null && checkListHabit.habitReminder.reminderTimesOfDay.isNotEmpty()) {
                    checkListHabit.habitReminder.reminderTimesOfDay.forEach { time ->

                        val initializeReminder = Reminder(
                            checkListHabitId = habitId, reminderTimeOfDay = time,
                            habitType = HabitType.CHECKLIST_GOAL_DAILY.ordinal
                        )
                        val nextDate = initializeReminder.nextDateForReminderUseCase(
                            currentDate = if (LocalDate.now() > checkListHabit.habitStartDate) LocalDate.now() else checkListHabit.habitStartDate,
                            time =
                            if (checkListHabit.habitStartDate == LocalDate.now()) {
                                LocalTime.now()
                            } else {
                                LocalTime.of(0, 0, 0)
                            }
                        )
                        Log.d("alarmtrace", nextDate.toString())
                        alarmScheduler.addAlarm(
                            Alarm(
                                descriptionId,
                                description = nextDate,
                                time = time,
                                monday = false,
                                tuesday = false,
                                wednesday = false,
                                thursday = false,
                                friday = false,
                                saturday = false,
                                sunday = false,
                                startDate = checkListHabit.habitStartDate,
                                endDate = checkListHabit.habitEndDate,
                                title = checkListHabit.habitTitle,
                            )
                        )
                    }

                }
            }
        } else {
            // Return here so the Success below is not emitted after an Error.
            emit(Resource.Error("Error inserting new habit"))
            return@flow
        }

        emit(
            Resource.Success(
                if (!isEdit) CreateOrUpdateHabitStatus.NEWHABITSUCCESS else CreateOrUpdateHabitStatus.EDITHABITSUCCESS
            )
        )

    }

    /**
     * Flips the stored state for the item's own date by writing the negation of
     * checkListItemIsChecked. Both id and checklistHabitId must be non-null.
     */
    override suspend fun toggleDailyProgressOfCheckListHabit(checkListHabitItem: CheckListItem) {

        checkListHabitItem.apply {
            checkListItemRecordDao.updateCheckListItemRecodByDateHabitId(
                checkListItemId = this.id!!,
                habitId = checklistHabitId!!,
                this.date.toString(),
                !checkListItemIsChecked
            )

        }

        // The widget refreshes run in detached scopes. This function returns without waiting for
        // them, and their failures never reach the caller.
        CoroutineScope(Dispatchers.Default).launch {
            val widgetManager = CheckListHabitWidgetItem()
            widgetManager.updateAll(context = context)

        }

        CoroutineScope(Dispatchers.Default).launch {
            val widgetManager = TimeFrameWidgetItem()
            widgetManager.updateAll(context)
        }

    }

    /**
     * Unlike the per-item toggle, this sets every item record of the habit on that date to status
     * instead of flipping each one. Items with no record for that date are left alone.
     */
    override suspend fun toggleFromWidget(
        date: LocalDate,
        habitId: Long,
        status: Boolean
    ) {

        // first() takes one snapshot of the records for the date. It throws if the query flow
        // completes without emitting.
        CoroutineScope(Dispatchers.IO).async {
            checkListItemRecordDao.getCheckListRecordItemsByHabitIdAndDate(
                habitId,
                date.toString()
            )
        }.await().first().forEach { checkListRecordItemWithDescription ->
            checkListItemRecordDao.updateCheckListItemRecodByDateHabitId(
                checkListRecordItemWithDescription.checkListItem.checkListItemId,
                habitId,
                date.toString(),
                status
            )
        }
        CoroutineScope(Dispatchers.Default).launch {
            val widgetManager = CheckListHabitWidgetItem()
            widgetManager.updateAll(context = context)

        }

        CoroutineScope(Dispatchers.Default).launch {
            val widgetManager = TimeFrameWidgetItem()
            widgetManager.updateAll(context)
        }



    }

    /**
     * Alarms are cancelled first, while the description rows still exist, because their ids are
     * the alarm ids. If the description flow completes empty, firstOrNull gives null and nothing
     * is cancelled.
     */
    override suspend fun deleteCheckListHabit(habitId: Long) {

        val listOfDescriptions =
            reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(
                HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                habitId
            ).firstOrNull()

        listOfDescriptions?.forEach { reminderDescriptionEntity ->
            alarmScheduler.cancleAlarm(reminderDescriptionEntity.reminderDescriptionId!!.toInt())
        }
        // The row deletes run in a detached IO scope, so this function can return before the rows
        // are gone. The habit row is removed last, after everything that references it.
        CoroutineScope(Dispatchers.IO).launch {
            checkListItemDao.deleteCheckListItemByCheckListHabitId(habitId)
            reminderDescriptionDao.deleteReminderDescriptionEntityByHabitIdAndType(
                habitId,
                HabitType.CHECKLIST_GOAL_DAILY.ordinal
            )
            reminderDao.deleteRemindersByHabitIdAndType(
                habitId,
                HabitType.CHECKLIST_GOAL_DAILY.ordinal
            )
            checkListItemRecordDao.deleteCheckListItemRecordByHabitIdAndHabitType(
                habitId,
                HabitType.CHECKLIST_GOAL_DAILY.ordinal
            )
            checkListHabitDao.deleteCheckListHabitById(habitId)

        }


    }

    /**
     * The combined flow re-emits whenever the habit, the records for date, or the full record list
     * changes. It emits null while the habit row is absent.
     */
    override suspend fun getCheckListHabit(
        habitId: Long,
        date: LocalDate
    ): Flow<CheckListHabit?> {
        val habitEntity = CoroutineScope(Dispatchers.IO).async {
            checkListHabitDao.getCheckListHabitById(habitId)
        }
        val habitRecords =
            CoroutineScope(Dispatchers.IO).async {
                checkListItemRecordDao.getCheckListRecordItemsByHabitIdAndDate(
                    habitId,
                    date.toString()
                )
            }

        val allHabitRecords =
            CoroutineScope(Dispatchers.IO).async {
                checkListItemRecordDao.getCheckListRecordItemsByHabitId(
                    habitId
                )
            }


        val finalHabitFlow =
            combine(
                habitEntity.await(),
                habitRecords.await(),
                allHabitRecords.await()
            ) { habit, record, allRecord ->
                Log.d("newchecklistrecordss", record.toString())
                if (habit != null) {
                    CheckListHabit(
                        habitId = habit.habit.habitId,
                        habitCategory = null,
                        habitTitle = habit.habit.title,
                        isSuccess = habit.habit.isSuccess,
                        habitStartDate = LocalDate.parse(habit.habit.startDate),
                        habitEndDate = LocalDate.parse(habit.habit.endDate),
                        habitHistory = emptyList(),
                        habitCountGoal = habit.habit.countGoal,
                        habitTimeFrameGoal = habit.habit.displacmentValue,
                        habitDisplacmentUnit = habit.habit.displacmentUnit,
                        habitReminder = habit.descriptions.let { reminders ->
                            if (reminders.isNotEmpty()) {
                                // Only descriptions for this habit and the checklist type are
                                // kept. If none match, the result is an empty list, not null. Null
                                // is returned only when the habit has no descriptions at all.
                                val oldReminders = ArrayList<Reminder>()
                                reminders.map { reminderDescriptionEntity ->
                                    if (reminderDescriptionEntity.checkListHabitId == habitId && reminderDescriptionEntity.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal) {
                                        oldReminders.add(
                                            ReminderMapper().mapToReminder(
                                                reminderDescriptionEntity
                                            )
                                        )
                                    }
                                }

                                oldReminders
                            } else null
                        },
                        habitType = 0,
                        habitBooleanReminder = null,
                        habitProgresses = record.map { record ->
                            CheckListHabitItem(
                                id = record.checkListItem.checkListItemId,
                                checklistHabitId = habitId,
                                checkListItemText = record.checkListDescription.checklistItemDescription,
                                checkListItemIsChecked = record.checkListItem.isChecked,
                                date = date,
                                dstartDate = LocalDate.parse(habit.habit.startDate),
                                dendDate = LocalDate.parse(habit.habit.endDate),
                                displacementUnit = habit.habit.displacmentUnit,
                                displacementValue = habit.habit.displacmentValue,
                                checkListItemHistory = allRecord.filter { recordWithDescription ->
                                    recordWithDescription.checkListItem.id == record.checkListItem.checkListItemId && recordWithDescription.checkListDescription.description == record.checkListDescription.description
                                }.map {
                                    // Only a count of exactly 1 counts as done for that day. A
                                    // count of 0, 2 or more maps to false.
                                    CheckListItemHistory(
                                        date = LocalDate.parse(it.record.date),
                                        history = it.record.count == 1
                                    )
                                }

                            )


                        }
                    )
                } else null
            }

        return finalHabitFlow


    }

    /**
     * Same mapping as getCheckListHabit but without a date, so habitProgresses is always empty and
     * only the habit and its reminders change the output.
     */
    override suspend fun getCheckListHabitI(habitId: Long): Flow<CheckListHabit?> {
        val habitEntity = CoroutineScope(Dispatchers.IO).async {
            checkListHabitDao.getCheckListHabitById(habitId)
        }
        val allHabitRecords =
            CoroutineScope(Dispatchers.IO).async {
                checkListItemRecordDao.getCheckListRecordItemsByHabitId(
                    habitId
                )
            }


        val finalHabitFlow: Flow<CheckListHabit?> =
            combine(
                habitEntity.await(),

                allHabitRecords.await()
            ) { habit, allRecord ->
                if (habit != null) {
                    CheckListHabit(
                        habitId = habit.habit.habitId,
                        habitCategory = null,
                        habitTitle = habit.habit.title,
                        isSuccess = habit.habit.isSuccess,
                        habitStartDate = LocalDate.parse(habit.habit.startDate),
                        habitEndDate = LocalDate.parse(habit.habit.endDate),
                        habitHistory = emptyList(),
                        habitCountGoal = habit.habit.countGoal,
                        habitTimeFrameGoal = habit.habit.displacmentValue,
                        habitDisplacmentUnit = habit.habit.displacmentUnit,
                        habitReminder = habit.descriptions.let { reminders ->
                            if (reminders.isNotEmpty()) {
                                val oldReminders = ArrayList<Reminder>()
                                reminders.map { reminderDescriptionEntity ->
                                    if (reminderDescriptionEntity.checkListHabitId == habitId && reminderDescriptionEntity.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal) {
                                        oldReminders.add(
                                            ReminderMapper().mapToReminder(
                                                reminderDescriptionEntity
                                            )
                                        )
                                    }
                                }

                                oldReminders
                            } else null
                        },
                        habitType = 0,
                        habitBooleanReminder = null,
                        habitProgresses = listOf()


                    )
                } else null
            }

        return finalHabitFlow


    }

    /**
     * Builds one progress entry per distinct record date, newest first, sorting by LocalDate
     * rather than by text. A day is true only when every record on it has a count of exactly 1.
     * For example, three records with counts 1, 1 and 0 give false. No records gives an empty
     * list.
     */
    override suspend fun getChecklistHabitProgressById(habitId: Long): Flow<List<CheckListHabitProgress>> {

        val allHabitRecords =
            checkListItemRecordDao.getCheckListRecordItemsByHabitId(
                habitId
            )

        return allHabitRecords.map { listOfCheckListHabit ->
            listOfCheckListHabit.groupBy { recordWithDescription -> recordWithDescription.record.date }
                .map { entry ->
                    CheckListHabitProgress(
                        date = LocalDate.parse(entry.key),
                        history = entry.value.all { recordWithDescription -> recordWithDescription.checkListItem.count==1 },
                        checkListHabit = null
                    )
                }
                .sortedByDescending { checkListHabitProgress -> checkListHabitProgress.date }
        }
    }

    /**
     * Archiving cancels the alarms but keeps the description and reminder rows, so unarchiving can
     * reschedule from them.
     */
    override suspend fun archieveChecklistHabit(habitId: Long) {
        checkListHabitDao.archieveHabit(habitId)
        val listOfDescriptions =
            reminderDescriptionDao.getAllReminderDescriptionsByHabitIdAndType(
                HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                habitId
            ).firstOrNull()

        // A description without an id throws here. toInt keeps only the low 32 bits of the Long
        // id, so alarm ids are assumed to fit in an Int.
        listOfDescriptions?.forEach { reminderDescriptionEntity ->
            alarmScheduler.cancleAlarm(reminderDescriptionEntity.reminderDescriptionId!!.toInt())
        }
    }

    override suspend fun unAchieveChecklistHabit(habitId: Long) {
        checkListHabitDao.unArchieveHabit(habitId)

        checkListHabitDao.getCheckListHabitById(habitId).firstOrNull()?.habit?.title

        // Works from a single snapshot of the habit. A missing habit schedules nothing. Only
        // reminders of the checklist type are rescheduled.
        checkListHabitDao.getCheckListHabitById(habitId).firstOrNull()?.let {
            it.reminders.filter { it.habitType == HabitType.CHECKLIST_GOAL_DAILY.ordinal }
                .forEach { reminderEntity ->
                    val startDate =
                        if (LocalDate.now() > LocalDate.parse(it.habit.startDate)) LocalDate.now()
                        else LocalDate.parse(it.habit.startDate)

                    // Uses the same start rule as creation: the later of today and the start date,
                    // with the current time only when the start is today.
                    val nextDate =
                        reminderEntity.toReminder()
                            .copy(
                                reminderDescriptionId = reminderEntity.reminderDescriptionId,
                                checkListHabitId = it.habit.habitId
                            )
                            .nextDateForReminderUseCase(
                                currentDate = startDate,
                                time =
                                if (LocalDate.parse(it.habit.startDate) == LocalDate.now())
                                    LocalTime.now()
                                else LocalTime.of(0, 0, 0)
                            )
                    Log.d("alarmtrace1", nextDate.toString())

                    // Unlike creation, the weekday flags and time come from the stored reminder
                    // row, and its reminderDescriptionId must be non-null. The stored time must be
                    // LocalTime.parse-able text.
                    val alarm = Alarm(
                        reminderDescriptionId = reminderEntity.reminderDescriptionId!!,
                        description = nextDate,
                        time = LocalTime.parse(reminderEntity.time),
                        monday = reminderEntity.monday,
                        tuesday = reminderEntity.tuesday,
                        wednesday = reminderEntity.wednesday,
                        thursday = reminderEntity.thursday,
                        friday = reminderEntity.friday,
                        saturday = reminderEntity.saturday,
                        sunday = reminderEntity.sunday,
                        title = it.habit.title,
                        startDate = LocalDate.parse(it.habit.startDate),
                        endDate = LocalDate.parse(it.habit.endDate),
                    )
                    Log.d("alarmtrace", alarm.toString())

                    alarmScheduler.addAlarm(alarm)
                }

        }
    }

    /**
     * Re-emits the whole mapped list each time the archived-habits query emits.
     */
    override suspend fun getArchievedHabits(): Flow<List<CheckListHabit>> {
        return flow {

            checkListHabitDao.getArchievedHabits().collect { flowobeject ->
                emit(
                    flowobeject.map { model ->
                        CheckListHabit(
                            habitId = model.habit.habitId,
                            habitCategory = null,
                            habitTitle = model.habit.title,
                            habitStartDate = LocalDate.parse(model.habit.startDate),
                            habitEndDate = LocalDate.parse(model.habit.endDate),
                            habitHistory = model.history.map {
                                CheckListHabitHistory(
                                    date = LocalDate.parse(it.date), history = it.history
                                )
                            },
                            isSuccess = model.habit.isSuccess,
                            habitProgresses = model.record.sortedBy { it.date }.map { it.date }
                                .distinct()
                                .mapNotNull {
                                    CheckListHabitItem(
                                        date = LocalDate.parse(it),
                                        checkListItemIsChecked = model.record.any { re ->
                                            re.date == it
                                        },
                                        displacementValue = model.habit.displacmentValue,
                                        displacementUnit = model.habit.displacmentUnit,
                                        dstartDate = LocalDate.parse(model.habit.startDate),
                                        dendDate = LocalDate.parse(model.habit.endDate),

                                        checklistHabitId = model.habit.habitId
                                    )
                                },
                            habitCountGoal = model.habit.countGoal,
                            habitTimeFrameGoal = model.habit.displacmentValue,
                            habitDisplacmentUnit = model.habit.displacmentUnit,
                            habitReminder = model.reminders.let { remiders ->
                                if (remiders.isNotEmpty()) {
                                    // All reminder rows of the habit are mapped, with no filter on
                                    // habit type. Null is returned only when there are none.
                                    val oldReminder =
                                        ArrayList<Reminder>(remiders.map { reminderEntity ->
                                            reminderEntity.toReminder()
                                        })
                                    oldReminder
                                } else null
                            },
                            habitErrorMessage = null,
                            habitBooleanReminder = null,
                            habitType = null,

                            )
                    }
                )

            }
        }
    }

}
