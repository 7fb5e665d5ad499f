/*
 * Saves a checklist habit, either creating it or editing an existing one, and reports progress
 * through a flow collector. invoke emits Loading(true), runs saveHabit, then emits Loading(false)
 * followed by Success or Error, and afterwards starts two background widget refreshes whatever the
 * outcome. saveHabit branches on whether the habit already has an id. Editing replaces reminders,
 * adds missing daily records for kept items, prunes records of removed items and of dates outside
 * the habit range, then updates the habit row. Creating inserts the habit, its reminders, its
 * items and one record per item per day.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.repository

import android.util.Log
import com.welrovex.habittracker.craft.your.tasks.alarm.Alarm
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListItemRecordEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ReminderDescriptionEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toCheckListHabitEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.mapper.toHabitTypeCheckListItemEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.util.CreateOrUpdateHabitStatus
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.nextDateForReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Carries the habit to save, the repository that exposes the DAOs and the alarm scheduler, and
 * dateOfEdit, the first day whose records an edit may add or delete; the create branch does not
 * use dateOfEdit.
 */
internal class CreateOrUpdateCheckListHabitFlow(
    private val checkListHabit: CheckListHabit,
    private val repository: CheckListHabitRepositoryImpl,
    val dateOfEdit:LocalDate
) {
    /**
     * Any exception thrown while saving is caught and sent as Error with e.message.toString(), so
     * a missing message arrives as the text "null".
     */
    suspend operator fun invoke(collector : FlowCollector<Resource<CreateOrUpdateHabitStatus> >){
        try{
            emit(collector,true)
            saveHabit()
            emit(collector,false)
            collector.emit(Resource.Success(CreateOrUpdateHabitStatus(isSuccessful = true)))
        }catch (e:Exception){
            emit(collector,false)
            collector.emit(Resource.Error(e.message.toString()))
        }
        // Both refreshes run in fresh scopes that are neither awaited nor tied to the caller, so
        // they can finish after Success has been emitted and are not cancelled with the collector.
        CoroutineScope(Dispatchers.Default).launch {
            repository.createOrUpdateWidgetStates()
        }
        CoroutineScope(Dispatchers.Default).launch {
            repository.updateCheckListHabitWidgets()
        }
    }
    private suspend fun saveHabit(){
        // Editing an existing habit
        if (checkListHabit.habitId != null) {
            // firstOrNull reads only the current emission of the reminder flow. Alarms are
            // cancelled by description id because scheduleReminder registers each Alarm under that
            // id.
            val customListReminders = repository.reminderDescriptionDao
                .getAllReminderDescriptionsByHabitIdAndType(
                    HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                    checkListHabit.habitId!!
                ).firstOrNull()

            customListReminders?.forEach {
                repository.alarmScheduler.cancleAlarm(it.reminderDescriptionId!!.toInt())
            }
            // Old descriptions are deleted before insertReminders writes new ones, so the
            // replacement alarms are keyed by freshly generated ids.
            repository.reminderDescriptionDao.deleteAllReminderDescriptionsByHabitIdAndType(
                HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                checkListHabit.habitId!!
            )

            insertReminders(checkListHabit.habitId!!)

            // Only items that already exist have ids, so this set is what the pruning loop below
            // checks recorded item ids against.
            val presentIds = checkListHabit.checkListItems.map { it.id }.filterNotNull()

            for(item in checkListHabit.checkListItems){
                if(item.id == null){
                    continue
                }
                val itemId = item.id!!
                var date = dateOfEdit
                // Only adds a record where the item has none that day, so existing checked states are kept.
                // For example, an edit on the 10th with an end date of the 12th checks the 10th,
                // 11th and 12th. If dateOfEdit is after the end date, nothing is added.
                while(date <= checkListHabit.habitEndDate){
                    // This query runs once per item per day in the range, and first() takes a
                    // single emission of the flow.
                    val recordsOfDate = repository.checkListItemRecordDao.
                    getCheckListRecordItemsByHabitIdAndDate(checkListHabit.habitId!!,date.toString()).first()
                    if(recordsOfDate.none { it.checkListItem.checkListItemId == itemId }){
                        repository.checkListItemRecordDao.insertOrUpdateCheckListItemRecord(
                            CheckListItemRecordEntity(
                                habitId =  checkListHabit.habitId!!,
                                date = date.toString(),
                                isCheckListItemChecked = false,
                                checkListItemId = itemId
                            )
                        )
                    }
                    date = date.plusDays(1)
                }
            }

            //deleting records of removed checklist items from the edit date on
            val  idsInRecords = repository.checkListItemRecordDao.getDistinctChecklistItemIdFromHabitId(checkListHabit.habitId!!)
            // Items still in the records but no longer in the edited list lose only their records
            // from dateOfEdit onward, so their earlier history is kept.
            for(item in idsInRecords){
                if(!presentIds.contains(item)){
                    repository.checkListItemRecordDao.deleteRecordByCheckListItemIdAndDateGreaterThanEqualTo(item,dateOfEdit.toString())
                }
            }

            // New items are inserted after pruning. idsInRecords was read before they existed, so
            // their fresh records cannot be mistaken for records of removed items.
            for(item in checkListHabit.checkListItems){
                if(item.id==null){
                    val idFromCheckListItem = repository.checkListItemDao.insertCheckListItem(
                        checkListHabit.checkListItems[checkListHabit.checkListItems.indexOf(item)].toHabitTypeCheckListItemEntity(
                            checkListHabit.habitId!!
                        )
                    )
                    //If item is added to db correctly then add its records from the edit date on
                    if(idFromCheckListItem!=null){
                        // New items get unchecked records from dateOfEdit to the end date; days
                        // before the edit stay without records for them.
                        var date = dateOfEdit
                        while(date <= checkListHabit.habitEndDate){
                            repository.checkListItemRecordDao.insertOrUpdateCheckListItemRecord(
                                CheckListItemRecordEntity(
                                    habitId = checkListHabit.habitId!!,
                                    date = date.toString(),
                                    checkListItemId = idFromCheckListItem,
                                    isCheckListItemChecked = false
                                )
                            )
                            date = date.plusDays(1)
                        }
                    }
                }
            }
            //deleting alll records below start date
            repository.checkListItemRecordDao.deleteBelowDate(checkListHabit.habitStartDate.toString(),checkListHabit.habitId!!)
            //deleting alll records above end date
            repository.checkListItemRecordDao.deleteAboveDate(checkListHabit.habitEndDate.toString(),checkListHabit.habitId!!)

            // The habit row is updated last, after reminders and records match the edited dates
            // and items.
            repository.checkListHabitDao.updateChecklistDailyHabit(
                checkListHabit.toCheckListHabitEntity()
            )
        } else {
            // If the insert yields no id, the save stops with nothing else written, and invoke
            // still emits Success.
            val idFromHabit = repository.checkListHabitDao.insertChecklistDailyHabit(
                checkListHabit.toCheckListHabitEntity()
            ) ?: return
            insertReminders(idFromHabit)
            for(item in checkListHabit.checkListItems){
                val idFromCheckListItem = repository.checkListItemDao.insertCheckListItem(
                    item.toHabitTypeCheckListItemEntity(idFromHabit)
                )
                //If item is added to db correctly then add its item in record
                if(idFromCheckListItem!=null){
                    // A new habit gets records for every day from start to end, each carrying the
                    // item's own checked state. For example, a start on the 1st, an end on the 3rd
                    // and two items give six records.
                    var date = checkListHabit.habitStartDate
                    while(date <= checkListHabit.habitEndDate){
                        repository.checkListItemRecordDao.insertOrUpdateCheckListItemRecord(
                            CheckListItemRecordEntity(
                                habitId = idFromHabit,
                                checkListItemId = idFromCheckListItem,
                                date = date.toString(),
                                isCheckListItemChecked = item.checkListItemIsChecked,

                                )
                        )
                        date = date.plusDays(1)
                    }
                }
            }
        }
    }
    /**
     * Each reminder is stored first so that its generated id can key the alarm scheduled for it.
     */
    private suspend fun insertReminders(
        habitId:Long
    ){
        for (reminder in checkListHabit.reminders) {

            val reminderDescription = ReminderDescriptionEntity(
                reminderDescriptionId = null,
                habitId = habitId,
                time = reminder.time.toString(),
                monday = reminder.monday,
                tuesday = reminder.tuesday,
                wednesday = reminder.wednesday,
                thursday = reminder.thursday,
                friday = reminder.friday,
                saturday = reminder.saturday,
                sunday = reminder.sunday,
                habitType = HabitType.CHECKLIST_GOAL_DAILY.ordinal,
                startDate = checkListHabit.habitStartDate.toString(),
                endDate = checkListHabit.habitEndDate.toString()
            )
            val reminderDescriptionId = repository.reminderDescriptionDao.insertReminderDescription(reminderDescription)

            scheduleReminder(reminder, reminderDescriptionId, habitId)
        }
    }
    private fun  scheduleReminder(
        reminder: Reminder,
        descriptionId: Long?,
        habitId: Long
    ){
        val habit = checkListHabit
        // Scheduling starts from the later of today and the habit start date. A habit that started
        // last week is scheduled from today, while one starting next month is scheduled from its
        // start date.
        val startDate =if(LocalDate.now().compareTo(habit.habitStartDate)>0){
            LocalDate.now()
        }else{
            habit.habitStartDate
        }
        // Attaches the stored description id and habit id to the reminder before the next date is
        // computed.
        val  reminder = reminder.copy(
            reminderDescriptionId = descriptionId,
            habitId = habitId
        )
        // When the search starts today, the current time is passed so the search begins from now.
        // A future start passes midnight, the beginning of that day.
        val time = if(startDate== LocalDate.now()){
            LocalTime.now()
        }else{
            LocalTime.of(0,0,0)
        }
        val nextReminder = nextDateForReminderUseCase(reminder,startDate,time)
        Log.d("alarmtrace1",nextReminder.toString())
        // The alarm id is the description id, which is what saveHabit cancels on edit. A null id
        // makes descriptionId!! throw, and invoke reports that exception as Error.
        val alarma = Alarm(
            id = descriptionId!!,
            date = nextReminder,
            time = reminder.time,
            stratDate = habit.habitStartDate,
            endDate = habit.habitEndDate,
            message = habit.habitTitle,
            monday = reminder.monday,
            tuesday = reminder.tuesday,
            wednesday = reminder.wednesday,
            thursday = reminder.thursday,
            friday = reminder.friday,
            saturday = reminder.saturday,
            sunday = reminder.sunday
        )
        Log.d("alarmtrace",alarma.toString())
        repository.alarmScheduler.addAlarm(alarma)
    }
    /**
     * Emits Loading with the given flag. invoke uses it to bracket the save, true before it and
     * false after it on both success and failure.
     */
    private suspend fun emit(collector: FlowCollector<Resource<CreateOrUpdateHabitStatus>>, load:Boolean){
        collector.emit(Resource.Loading(load))
    }
}
