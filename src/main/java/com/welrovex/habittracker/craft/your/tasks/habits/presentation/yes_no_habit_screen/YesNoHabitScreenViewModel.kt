/*
 * Backs the screen that creates or edits a yes/no habit, keeping every form field, dialog flag,
 * validation message and loaded list in one immutable state object exposed as a StateFlow. On
 * creation it starts a subscription lookup, reads the category and habit ids from the saved state,
 * and begins collecting the stored habit and the category list into that state. UI actions arrive
 * through onEvent, and each one replaces the state with an updated copy. Saving validates the
 * form, then hands a YesNoHabit to saveNote, whose result stream drives isSaving, savingHabitError
 * or a GoBack event on eventFlow.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.util.GenerateWeekdaysListFromReminderUseCase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.hasActiveEntitlements
import com.welrovex.habittracker.craft.your.tasks.utils.Resource
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies the use cases and the SavedStateHandle, so the navigation arguments read in init
 * come from the route that opened the screen.
 */
@HiltViewModel
class YesNoHabitScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val yesNoHabitUseCases: YesNoHabitUseCases,
    private val categoryUseCases: CategoryUseCases,
    private val generateWeekdaysListFromReminderUseCase: GenerateWeekdaysListFromReminderUseCase
) : ViewModel() {

    /**
     * The single source of truth for the screen. Every change goes through update with copy, so
     * collectors always see a whole, consistent snapshot rather than a half-edited one.
     */
    private val _yesNoHabitScreenState: MutableStateFlow<YesNoHabitScreenState> =
        MutableStateFlow(YesNoHabitScreenState())
    val yesNoHabitState: StateFlow<YesNoHabitScreenState> = _yesNoHabitScreenState.asStateFlow()

    /**
     * One-shot navigation events. With no replay, an event emitted while nothing is collecting is
     * not kept for a later collector.
     */
    private val _eventFlow: MutableSharedFlow<UiEvent> =
        MutableSharedFlow()
    val eventFlow: SharedFlow<UiEvent> = _eventFlow.asSharedFlow()

    /**
     * The subscription lookup and both collections are started here and run for the ViewModel's
     * lifetime, cancelled with viewModelScope.
     */
    init {

        // Check if the user is subscribed
        isUserSubscribed()

        // Get the categoryId from the saved state handle
        savedStateHandle.get<Long>("categoryId")?.let { categoryId ->
            _yesNoHabitScreenState.update { it.copy(categoryId = categoryId) }
        }

        // A missing habitId, or a value of -1, skips loading, so the form keeps its default fields
        // and currentHabitId stays at its default.
        savedStateHandle.get<Long?>("habitId")?.let { habitId ->
            if (habitId != -1L) {
                viewModelScope.launch(Dispatchers.IO) {
                    // The collection keeps running after the first value. Each non-null emission
                    // copies the stored habit into the state, and a null emission leaves the state
                    // untouched.
                    yesNoHabitUseCases.getYesNoHabitByIdUseCase(habitId = habitId).collect { Habit ->

                        Habit?.let { yesNoHabit ->
                            val selectedWeekDays: List<WeekDays>
                            // The weekday selection is read from the first reminder alone. Save
                            // writes one selection onto every reminder, so all reminders of a
                            // habit carry the same weekdays.
                            if (yesNoHabit.reminders.isNotEmpty()) {
                                selectedWeekDays =
                                    generateWeekdaysListFromReminderUseCase(
                                        yesNoHabit.reminders[0]
                                    )
                            } else {
                                // With no reminders, all seven days start selected, so adding a
                                // reminder later fires every day unless the user deselects some.
                                selectedWeekDays = listOf(
                                    WeekDays.MONDAY,
                                    WeekDays.TUESDAY,
                                    WeekDays.WEDNESDAY,
                                    WeekDays.THURSDAY,
                                    WeekDays.FRIDAY,
                                    WeekDays.SATURDAY,
                                    WeekDays.SUNDAY
                                )
                            }
                            // This loaded copy overwrites the categoryId taken from the saved
                            // state with the habit's own category.
                            _yesNoHabitScreenState.update {
                                it.copy(
                                    currentHabitId = yesNoHabit.habitId,
                                    title = yesNoHabit.habitTitle,
                                    description = yesNoHabit.habitDescription,
                                    iconId = yesNoHabit.iconId,
                                    endDate = yesNoHabit.habitEndDate,
                                    startDate = yesNoHabit.habitStartDate,
                                    backgroudColor = yesNoHabit.streakGridTileColor.toLong(),
                                    categoryId = yesNoHabit.categoryId,
                                    reminders = yesNoHabit.reminders,
                                    priority = yesNoHabit.habitPriority.toLong(),
                                    selectedWeekDays = selectedWeekDays
                                )
                            }
                        }
                    }
                }
            }
        }

        // getting all the categories
        viewModelScope.launch(Dispatchers.IO) {
            // The category list replaces the previous one on every emission, so the picker follows
            // changes to the stored categories.
            categoryUseCases.getCategoryUseCase().collect { categories ->
                _yesNoHabitScreenState.update {
                    it.copy(categories = categories)
                }
            }
        }
    }


    /**
     * Dispatches each UI event to a state change, a save or a navigation event. Branches run on
     * the caller's thread, and only database work and event emission are launched as coroutines.
     */
    fun onEvent(event: YesNoHabitScreenEvents) {
        when (event) {
            is YesNoHabitScreenEvents.onAddNewReminderClick -> {
                _yesNoHabitScreenState.update {
                    // Appends without checking for duplicates, so the same reminder can appear
                    // twice in the list.
                    it.copy(reminders = _yesNoHabitScreenState.value.reminders + event.reminder)
                }
            }

            is YesNoHabitScreenEvents.onTitleChange -> {
                _yesNoHabitScreenState.update {
                    it.copy(title = event.title)
                }
            }

            is YesNoHabitScreenEvents.onBackgroundColorCahnge -> {
                _yesNoHabitScreenState.update {
                    it.copy(backgroudColor = event.backGroundColor)
                }
            }

            is YesNoHabitScreenEvents.onCategoryIdSelect -> {
                _yesNoHabitScreenState.update {
                    it.copy(categoryId = event.categoryId)
                }
            }

            is YesNoHabitScreenEvents.onDeleteReminderClick -> {
                _yesNoHabitScreenState.update {
                    // Removes every reminder equal to the given one, so two identical entries
                    // disappear together.
                    it.copy(reminders = _yesNoHabitScreenState.value.reminders.filter { reminder ->
                        reminder != event.reminder
                    })
                }
            }

            is YesNoHabitScreenEvents.onDescriptionChange -> {
                _yesNoHabitScreenState.update {
                    it.copy(description = event.description)
                }
            }

            is YesNoHabitScreenEvents.onStartDateCahnge -> {
                _yesNoHabitScreenState.update {
                    it.copy(startDate = event.startDate)
                }
            }

            is YesNoHabitScreenEvents.onEndDateChange -> {
                _yesNoHabitScreenState.update {
                    it.copy(endDate = event.endDate)
                }
            }

            is YesNoHabitScreenEvents.onIconChange -> {
                _yesNoHabitScreenState.update {
                    it.copy(iconId = event.iconId)
                }
            }

            // The three errors are cleared first so each save attempt is judged only on the
            // current input. Otherwise a message from an earlier attempt would block the save at
            // the check below.
            YesNoHabitScreenEvents.onSaveButtonClick -> {
                _yesNoHabitScreenState.update {
                    it.copy(startDateAndEndDateError = "")
                }
                _yesNoHabitScreenState.update {
                    it.copy(emptyTitleError = "")
                }
                _yesNoHabitScreenState.update {
                    it.copy(weekDaysError = "")
                }

                // Stamps the current weekday selection onto every reminder. For example, with
                // MONDAY and WEDNESDAY selected, each reminder gets monday and wednesday true and
                // the other five days false.
                _yesNoHabitScreenState.update {
                    it.copy(reminders = yesNoHabitState.value.reminders.map { reminder ->
                        reminder.copy(
                            monday = yesNoHabitState.value.selectedWeekDays.contains(WeekDays.MONDAY),
                            tuesday = yesNoHabitState.value.selectedWeekDays.contains(WeekDays.TUESDAY),
                            wednesday = yesNoHabitState.value.selectedWeekDays.contains(
                                WeekDays.WEDNESDAY
                            ),
                            thursday = yesNoHabitState.value.selectedWeekDays.contains(
                                WeekDays.THURSDAY
                            ),
                            friday = yesNoHabitState.value.selectedWeekDays.contains(
                                WeekDays.FRIDAY
                            ),
                            saturday = yesNoHabitState.value.selectedWeekDays.contains(
                                WeekDays.SATURDAY
                            ),
                            sunday = yesNoHabitState.value.selectedWeekDays.contains(WeekDays.SUNDAY)
                        )
                    })
                }

                // Built after the stamping step, so it carries the updated reminders. It is built
                // before validation but is only passed on if every check passes.
                val yesNoHabit = YesNoHabit(
                    habitId = _yesNoHabitScreenState.value.currentHabitId,
                    categoryId = _yesNoHabitScreenState.value.categoryId,
                    reminders = _yesNoHabitScreenState.value.reminders,
                    habitTitle = _yesNoHabitScreenState.value.title,
                    habitDescription = _yesNoHabitScreenState.value.description,
                    habitType = HabitType.YES_NO_HABIT,
                    habitPriority = _yesNoHabitScreenState.value.priority.toInt(),
                    habitStartDate = _yesNoHabitScreenState.value.startDate,
                    habitEndDate = _yesNoHabitScreenState.value.endDate,
                    streakGridTileColor = _yesNoHabitScreenState.value.backgroudColor.toInt(),
                    iconId = _yesNoHabitScreenState.value.iconId
                )

                // Equal dates also fail, because start must be strictly earlier than end.
                if (_yesNoHabitScreenState.value.startDate >= _yesNoHabitScreenState.value.endDate) {
                    _yesNoHabitScreenState.update { yesNoHabitScreenState ->
                        yesNoHabitScreenState.copy(startDateAndEndDateError = "Start date should come before end date.")
                    }
                }

                // Only an empty title fails, so a title made of spaces passes this check.
                if (_yesNoHabitScreenState.value.title.isEmpty()) {
                    _yesNoHabitScreenState.update { yesNoHabitScreenState ->
                        yesNoHabitScreenState.copy(emptyTitleError = "Please provide a title for your habit.")
                    }
                }

                // An empty weekday selection is allowed when there are no reminders, because then
                // no weekday flags matter.
                if (_yesNoHabitScreenState.value.selectedWeekDays.isEmpty() && _yesNoHabitScreenState.value.reminders.isNotEmpty()) {
                    _yesNoHabitScreenState.update { yesNoHabitScreenState ->
                        yesNoHabitScreenState.copy(weekDaysError = "Please select at least one weekday for reminders.")
                    }
                }

                // Any error message stops the save here. The weekday flags stamped onto the
                // reminders above stay in the state.
                if (_yesNoHabitScreenState.value.emptyTitleError.isNotEmpty() || _yesNoHabitScreenState.value.startDateAndEndDateError.isNotEmpty() || _yesNoHabitScreenState.value.weekDaysError.isNotEmpty()) {
                    return
                }

                _yesNoHabitScreenState.update {
                    it.copy(
                        startDateAndEndDateError = "",
                        emptyTitleError = "",
                        weekDaysError = ""
                    )
                }

                // Hands the habit built above to saveNote. That habit already holds the stamped
                // reminders and the current form values.
                this.saveNote(yesNoHabit)
            }

            is YesNoHabitScreenEvents.onWeekDayClick -> {
                // Toggles the day: filtering removes it if present, and appending adds it
                // otherwise, so each day appears at most once.
                if (_yesNoHabitScreenState.value.selectedWeekDays.contains(event.weekDays)) {
                    _yesNoHabitScreenState.update { yesNoHabitScreenState ->
                        yesNoHabitScreenState.copy(
                            selectedWeekDays = yesNoHabitScreenState.selectedWeekDays.filter { weekDay ->
                                weekDay != event.weekDays
                            }
                        )
                    }
                } else {
                    _yesNoHabitScreenState.update { yesNoHabitScreenState ->
                        yesNoHabitScreenState.copy(selectedWeekDays = yesNoHabitScreenState.selectedWeekDays + event.weekDays)
                    }
                }
            }

            // Each toggle flips the matching visibility flag, so an open dialog closes and a
            // closed one opens.
            YesNoHabitScreenEvents.toggleEndtDateDialog -> {
                _yesNoHabitScreenState.update {
                    it.copy(isCurrentEndDateDialogVisible = !_yesNoHabitScreenState.value.isCurrentEndDateDialogVisible)
                }
            }

            YesNoHabitScreenEvents.toggleReminderDateDialog -> {
                _yesNoHabitScreenState.update {
                    it.copy(isCreateReminderDialogVisible = !_yesNoHabitScreenState.value.isCreateReminderDialogVisible)
                }
            }

            YesNoHabitScreenEvents.toggleStartDateDialog -> {
                _yesNoHabitScreenState.update {
                    it.copy(isCurrentStartDateDialogVisible = !_yesNoHabitScreenState.value.isCurrentStartDateDialogVisible)
                }
            }

            // These two events leave the state unchanged.
            YesNoHabitScreenEvents.togglePriorityDialog -> {}
            YesNoHabitScreenEvents.selectTimeForNewReminder -> {}

            // Requires a loaded habit. If currentHabitId is null, the !! throws inside the IO
            // coroutine.
            YesNoHabitScreenEvents.DeleteHabit -> {
                viewModelScope.launch(Dispatchers.IO) {
                    yesNoHabitUseCases.deleteYesNoHabitUseCase(habitId = _yesNoHabitScreenState.value.currentHabitId!!)
                }
                // GoBack is emitted in its own coroutine and does not wait for the delete, so the
                // screen may leave before the deletion finishes.
                viewModelScope.launch {
                    _eventFlow.emit(UiEvent.GoBack)
                }
            }

            YesNoHabitScreenEvents.OnBackClick -> {
                viewModelScope.launch {
                    _eventFlow.emit(UiEvent.GoBack)
                }
            }


        }
    }

    /**
     * Collects the create-or-update result stream on the IO dispatcher. Loading updates isSaving,
     * Error stores the message, and Success emits GoBack so the screen closes only after a
     * successful write.
     */
    fun saveNote(yesNoHabit: YesNoHabit) {
        // Logs the full habit, including title and description, under the tag yesnohabit1.
        Log.d("yesnohabit1", yesNoHabit.toString())
        viewModelScope.launch(Dispatchers.IO) {
            yesNoHabitUseCases.createOrUpdateYesNoHabitUseCase(yesNoHabit = yesNoHabit)
                .collect { createOrUpdateHabitResult ->
                    when (createOrUpdateHabitResult) {
                        is Resource.Loading -> {
                            _yesNoHabitScreenState.update {
                                it.copy(
                                    isSaving = createOrUpdateHabitResult.isLoading
                                )
                            }
                        }

                        is Resource.Error -> {
                            _yesNoHabitScreenState.update {
                                it.copy(
                                    savingHabitError = createOrUpdateHabitResult.message!!
                                )
                            }
                        }

                        is Resource.Success -> {
                            _eventFlow.emit(UiEvent.GoBack)
                        }
                    }
                }
        }
    }

    /**
     * Asks the RevenueCat Purchases singleton for customer info through its callback API.
     * isSubscribed is set from hasActiveEntitlements on success, and on error the state keeps its
     * current isSubscribed value.
     */
    fun isUserSubscribed() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {

            },
            onSuccess = { customerInfo ->
                _yesNoHabitScreenState.update {
                    it.copy(
                        isSubscribed = customerInfo.entitlements.hasActiveEntitlements()
                    )
                }
            }
        )
    }

    /**
     * GoBack is the only event. It is emitted after a successful save, a delete request and a back
     * click.
     */
    sealed class UiEvent {
        object GoBack : UiEvent()
    }
}
