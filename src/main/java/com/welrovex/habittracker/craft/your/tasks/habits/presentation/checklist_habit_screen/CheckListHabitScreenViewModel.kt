/*
 * Backs the screen that creates or edits a checklist habit by holding every form field in one
 * immutable state object that the UI observes as a StateFlow. On creation it reads the category,
 * date and optional habit id from the navigation arguments, loads the stored habit if there is
 * one, and keeps the category list and subscription flag current in the background. UI actions
 * arrive through onEvent, which changes the state with copy calls. A save event validates the form
 * and then hands the habit to saveNote, whose result decides whether a GoBack event is sent to
 * leave the screen.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.hasActiveEntitlements
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects the SavedStateHandle, so the navigation arguments categoryId, date and habitId are
 * read from it once, in init.
 */
@HiltViewModel
class CheckListHabitScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val checkListHabitUseCases: CheckListHabitUseCases,
    private val generateWeekdaysListFromReminderUseCase: GenerateWeekdaysListFromReminderUseCase,
    private val categoryUseCases: CategoryUseCases,
) : ViewModel() {


    /**
     * Single source of truth for the form; every change replaces the whole state through update,
     * and only the read-only view is exposed to the UI.
     */
    private val _checkListHabitScreenState = MutableStateFlow(CheckListHabitScreenState())
    val checkListHabitScreenState: StateFlow<CheckListHabitScreenState> =
        _checkListHabitScreenState.asStateFlow()

    /**
     * One-shot navigation signals; with the default replay of zero, an event emitted while nothing
     * is collecting is dropped rather than queued.
     */
    private val _eventFlow = MutableSharedFlow<UiEvent>()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()
    /**
     * Holds the collection of the stored habit so that saving and deleting can stop it before
     * touching the database.
     */
    var job: Job? = null

    init {

        // Asynchronous: the subscription flag is written later from the purchase callback, so the
        // state starts with its default value.
        isUserSubscribed()

        // Precondition: the categoryId argument must be present, because the non-null assertion
        // throws during construction otherwise.
        val categoryId = savedStateHandle.get<Long>("categoryId")
        _checkListHabitScreenState.update {
            it.copy(
                categoryId = categoryId!!
            )
        }

        // The date argument must be year-month-day text; LocalDate.parse throws on null or any
        // other format.
        val date = savedStateHandle.get<String>("date")
        _checkListHabitScreenState.update {
            it.copy(
                currentSelectedDate = LocalDate.parse(date)
            )
        }

        // A missing key or the value -1L skips loading, so the form keeps its defaults and
        // currentHabitId stays as the default state has it.
        savedStateHandle.get<Long>("habitId")?.let { habitId ->
            if (habitId != -1L) {
                // The query uses currentSelectedDate, so it must run after the date update above.
                // The flow keeps emitting, and each emission overwrites the form fields with
                // stored values until the job is cancelled.
                job = viewModelScope.launch(Dispatchers.IO) {
                    checkListHabitUseCases.getCheckListHabitByIdUseCase(
                        habitId,
                        _checkListHabitScreenState.value.currentSelectedDate
                    ).collect {
                        it?.let {
                            // Only the first reminder decides which weekdays are selected; with no
                            // reminders every one of the seven days is selected, so a reminder
                            // added later repeats daily by default.
                            val weekdays =
                                if (it.reminders.isNotEmpty()) generateWeekdaysListFromReminderUseCase(
                                    it.reminders[0]
                                )
                                else listOf<WeekDays>(
                                    WeekDays.MONDAY,
                                    WeekDays.TUESDAY,
                                    WeekDays.WEDNESDAY,
                                    WeekDays.THURSDAY,
                                    WeekDays.FRIDAY,
                                    WeekDays.SATURDAY,
                                    WeekDays.SUNDAY
                                )
                            // The stored colour is an Int widened to Long here and narrowed with
                            // toInt on save, which keeps the low 32 bits, so an ARGB value
                            // survives the round trip unchanged.
                            _checkListHabitScreenState.update { state ->
                                state.copy(
                                    currentHabitId = it.habitId,
                                    reminders = it.reminders,
                                    title = it.habitTitle,
                                    description = it.habitDescription,
                                    iconId = it.iconId,
                                    startDate = it.habitStartDate,
                                    endDate = it.habitEndDate,
                                    backgroudColor = it.streakGridTileColor.toLong(),
                                    categoryId = it.categoryId,
                                    checkListItems = it.checkListItems,
                                    selectedWeekDays = weekdays,
                                    priority = it.habitPriority
                                )
                            }
                        }
                    }
                }
            }
        }
        // Runs for the ViewModel's lifetime and refreshes the category list whenever the source
        // flow emits.
        viewModelScope.launch(Dispatchers.IO) {
            categoryUseCases.getCategoryUseCase().collect {
                _checkListHabitScreenState.update { state ->
                    state.copy(
                        categories = it,
                    )
                }
            }
        }
    }

    /**
     * Each branch changes only the state, except save and delete, which start database work.
     * Branches with empty bodies ignore their event.
     */
    fun onEvent(event: CheckListScreenEvents) {
        when (event) {
            is CheckListScreenEvents.onAddReminderClick -> {
                // Appends the reminder to the end of the list; an equal reminder already in the
                // list is kept, so duplicates are possible.
                _checkListHabitScreenState.update { it.copy(reminders = _checkListHabitScreenState.value.reminders + event.reminder) }

            }

            is CheckListScreenEvents.onBackgroundColorCahnge -> {
                _checkListHabitScreenState.update { it.copy(backgroudColor = event.backGroundColor) }

            }

            is CheckListScreenEvents.onDescriptionChange -> {
                _checkListHabitScreenState.update { it.copy(description = event.description) }

            }

            is CheckListScreenEvents.onEndDateChange -> {

                _checkListHabitScreenState.update { it.copy(endDate = event.endDate) }
            }

            is CheckListScreenEvents.onIconChange -> {
                _checkListHabitScreenState.update { it.copy(iconId = event.iconId) }
            }

            is CheckListScreenEvents.onPriorityChange -> {
                _checkListHabitScreenState.update { it.copy(priority = event.priority) }
            }

            is CheckListScreenEvents.onReminderCreateClick -> {}
            is CheckListScreenEvents.onReminderDeleteClick -> {
                // Removes every reminder equal to the one in the event, not just the first match.
                _checkListHabitScreenState.update {
                    it.copy(reminders = _checkListHabitScreenState.value.reminders.filter {
                        it != event.reminder
                    })
                }

            }

            is CheckListScreenEvents.onStartDateCahnge -> {
                _checkListHabitScreenState.update { it.copy(startDate = event.startDate) }
            }

            is CheckListScreenEvents.onTitleChange -> {
                _checkListHabitScreenState.update { it.copy(title = event.title) }
            }

            is CheckListScreenEvents.save -> {
                // reset Error state

                _checkListHabitScreenState.update { it.copy(emptyTitleError = "") }
                // Errors are cleared first so that only the checks of this attempt can show a
                // message.
                _checkListHabitScreenState.update { it.copy(startDateAndEndDateError = "") }
                _checkListHabitScreenState.update { it.copy(weekDaysError = "") }

                // Before validation, each reminder gets its seven day flags from the selected
                // weekdays. For example, with MONDAY and FRIDAY selected, every reminder ends with
                // monday and friday true and the other five false.
                _checkListHabitScreenState.update {
                    it.copy(reminders = checkListHabitScreenState.value.reminders.map {
                        it.copy(
                            monday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.MONDAY
                            ),
                            tuesday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.TUESDAY
                            ),
                            wednesday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.WEDNESDAY
                            ),
                            thursday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.THURSDAY
                            ),
                            friday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.FRIDAY
                            ),
                            saturday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.SATURDAY
                            ),
                            sunday = checkListHabitScreenState.value.selectedWeekDays.contains(
                                WeekDays.SUNDAY
                            )
                        )
                    })
                }

                // Built after the flags are stamped, so its reminders carry the chosen days; the
                // checks below do not change any field the habit copies.
                val newHabit = CheckListHabit(
                    habitId = checkListHabitScreenState.value.currentHabitId,
                    habitType = HabitType.CHECKLIST_GOAL_DAILY,
                    habitTitle = checkListHabitScreenState.value.title,
                    habitDescription = checkListHabitScreenState.value.description,
                    habitPriority = checkListHabitScreenState.value.priority,
                    habitStartDate = checkListHabitScreenState.value.startDate,
                    habitEndDate = checkListHabitScreenState.value.endDate,
                    streakGridTileColor = checkListHabitScreenState.value.backgroudColor.toInt(),
                    categoryId = checkListHabitScreenState.value.categoryId,
                    reminders = checkListHabitScreenState.value.reminders,
                    checkListItems = checkListHabitScreenState.value.checkListItems,
                    iconId = checkListHabitScreenState.value.iconId
                )
                // Equal dates fail as well: a start and end on the same day gives start >= end and
                // sets the date error.
                if (checkListHabitScreenState.value.startDate >= checkListHabitScreenState.value.endDate) {
                    _checkListHabitScreenState.update {
                        it.copy(
                            startDateAndEndDateError = "Start date should come before end date."
                        )
                    }

                }

                if (checkListHabitScreenState.value.title.isEmpty()) {
                    _checkListHabitScreenState.update {
                        it.copy(
                            emptyTitleError = "Please provide a title for your habit."
                        )
                    }

                }

                // An empty weekday selection is an error only when reminders exist; a habit
                // without reminders may have no days.
                if (checkListHabitScreenState.value.selectedWeekDays.isEmpty() && checkListHabitScreenState.value.reminders.isNotEmpty()) {
                    _checkListHabitScreenState.update {
                        it.copy(
                            weekDaysError = "Please select at least one weekday for reminders."
                        )
                    }

                }

                // Saves only when all three checks pass; weekDaysError was set within this same
                // call, so its emptiness reflects the current attempt. Several errors can be shown
                // at once because each check runs on its own.
                if (checkListHabitScreenState.value.title.isNotEmpty() && checkListHabitScreenState.value.startDate < checkListHabitScreenState.value.endDate && checkListHabitScreenState.value.weekDaysError.isEmpty()) {
                    _checkListHabitScreenState.update {
                        it.copy(
                            emptyTitleError = "",
                            startDateAndEndDateError = "",
                            weekDaysError = ""
                        )
                    }

                    // Nothing further happens here; navigation waits for the result that saveNote
                    // collects.
                    saveNote(newHabit)
                }
            }

            CheckListScreenEvents.OnBackClick -> {}
            CheckListScreenEvents.onCheckListItemCreateClick -> {}

            // Needs a loaded habit, because currentHabitId is asserted non-null. The loading job
            // is cancelled first, then the habit is deleted, and GoBack is emitted only after the
            // delete call returns.
            CheckListScreenEvents.onDeleteClick -> {
                viewModelScope.launch(Dispatchers.IO) {
                    job?.cancel()
                    checkListHabitUseCases.deleteChecklistHabitUseCase(_checkListHabitScreenState.value.currentHabitId!!)
                    _eventFlow.emit(UiEvent.GoBack)
                }

            }

            is CheckListScreenEvents.toggleEndtDateDialog -> {
                // Each dialog event flips its visibility flag, so two identical events in a row
                // return the dialog to its previous state.
                _checkListHabitScreenState.update {
                    it.copy(
                        isCurrentEndDateDialogVisible = !checkListHabitScreenState.value.isCurrentEndDateDialogVisible
                    )
                }

            }

            is CheckListScreenEvents.togglePriorityDialog -> {
                _checkListHabitScreenState.update {
                    it.copy(
                        isPriorityDialogVisible = !checkListHabitScreenState.value.isPriorityDialogVisible
                    )
                }

            }

            is CheckListScreenEvents.toggleReminderDateDialog -> {
                _checkListHabitScreenState.update {
                    it.copy(
                        isCreateReminderDialogVisible = !checkListHabitScreenState.value.isCreateReminderDialogVisible
                    )
                }

            }

            is CheckListScreenEvents.toggleStartDateDialog -> {
                _checkListHabitScreenState.update {
                    it.copy(
                        isCurrentStartDateDialogVisible = !checkListHabitScreenState.value.isCurrentStartDateDialogVisible
                    )
                }

            }

            is CheckListScreenEvents.addCheckListItem -> {}
            is CheckListScreenEvents.onAddCheckListItemClick -> {
                // Appends the item; equal items can coexist, and a later delete removes all of
                // them.
                _checkListHabitScreenState.update {
                    it.copy(
                        checkListItems = _checkListHabitScreenState.value.checkListItems + event.checkListItem
                    )
                }
            }

            is CheckListScreenEvents.onCheckListItemDeleteClick -> {
                // Filters by equality, so every item equal to the event's item is removed.
                _checkListHabitScreenState.update {
                    it.copy(
                        checkListItems = _checkListHabitScreenState.value.checkListItems.filter {
                            it != event.checkListItem
                        }
                    )
                }

            }

            is CheckListScreenEvents.toggleChecklistItemToggelStatus -> {
                // Items are matched by description alone, so every item sharing that text flips
                // its checked flag together, whatever its other fields.
                _checkListHabitScreenState.update {
                    it.copy(
                        checkListItems = _checkListHabitScreenState.value.checkListItems.map {
                            if (it.description == event.checkListItem.description) it.copy(checkListItemIsChecked = !it.checkListItemIsChecked)
                            else it
                        }
                    )
                }

            }

            is CheckListScreenEvents.deleteCheckListItem -> {}
            is CheckListScreenEvents.onWeekDayClick -> {
                Log.d("weekday", event.weekDays.toString())
                // Toggles membership: a selected day is removed, otherwise it is appended, so the
                // list order follows the order of clicks.
                if (_checkListHabitScreenState.value.selectedWeekDays.contains(event.weekDays)) {
                    Log.d("weekday1", event.weekDays.toString())

                    _checkListHabitScreenState.update {
                        it.copy(
                            selectedWeekDays = it.selectedWeekDays.filter {
                                it != event.weekDays
                            }
                        )
                    }
                } else {
                    Log.d("weekday2", event.weekDays.toString())

                    _checkListHabitScreenState.update {
                        it.copy(
                            selectedWeekDays = it.selectedWeekDays + event.weekDays
                        )
                    }
                }
            }

            is CheckListScreenEvents.onCategorySelecet -> {
                // Overrides the category taken from the navigation arguments or from the loaded
                // habit.
                _checkListHabitScreenState.update { it.copy(categoryId = event.categoryId) }
            }
        }

    }

    /**
     * Collects the create-or-update flow and maps each Resource to state: Loading sets isSaving,
     * Error stores the message, and Success leaves the screen.
     */
    fun saveNote(habit: CheckListHabit) {
        Log.d(
            "checklisthabit",
            habit.toString()
        )
        // Stops the stored-habit collection so that a database emission cannot overwrite the form
        // with stored values while the save is running.
        job?.cancel()
        // Launched on the default dispatcher of viewModelScope, unlike the loads and delete, which
        // switch to Dispatchers.IO.
        viewModelScope.launch {
            checkListHabitUseCases.createOrUpdateCheckListHabit(
                habit,
                true,
                LocalDate.now()
            ).collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        // Assumes an Error always carries a message; a null message throws inside
                        // this coroutine.
                        _checkListHabitScreenState.update { it.copy(savingHabitError = resource.message!!) }
                    }

                    is Resource.Loading -> {
                        // Mirrors the loading flag so the UI can show progress and block a second
                        // save while isSaving is true.
                        _checkListHabitScreenState.update { it.copy(isSaving = resource.isLoading) }
                    }

                    is Resource.Success -> {
                        // The form closes only once the habit is saved; on an error it stays open.
                        _eventFlow.emit(UiEvent.GoBack)
                    }
                }

            }
        }
    }

    /**
     * GoBack is the only event, sent after a successful save or a delete.
     */
    sealed class UiEvent {
        object GoBack : UiEvent()
    }

    /**
     * Asks the Purchases SDK for customer info and stores whether any entitlement is active. On
     * failure the flag keeps its previous value.
     */
    fun isUserSubscribed() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {

            },
            onSuccess = { customerInfo ->
                _checkListHabitScreenState.update { it.copy(isSubscribed = customerInfo.entitlements.hasActiveEntitlements()) }
            }
        )
    }
}
