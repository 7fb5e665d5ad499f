/*
 * Backs the all-habits screen by holding one AllHabitScreenState flow and a habit tile type flow
 * that the UI observes. The init block starts long-lived collectors on stored preferences, the
 * total habit count, the habits for the selected date and the category list, each passing the view
 * model to a collector object. OnEvent maps UI events either to direct state copies or to use-case
 * calls launched in viewModelScope. Two Job fields track the running date query and category
 * query, so each refetch cancels the old collector before it starts a new one.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.HabitDatabase
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.categoryUseCases.CategoryUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.hasActiveEntitlements
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class AllHabitScreenViewModel @Inject constructor(
    private val categoryRepositry: CategoryRepositry,
    private val categoryUseCases: CategoryUseCases,
    private val checkListHabitUseCases: CheckListHabitUseCases,
    internal val yesNoHabitUseCases: YesNoHabitUseCases,
    private val archieveHabitUseCases: ArchieveScreenUseCases,
    private val userPreferencesRepository: DataStoreManager,
    private val database: HabitDatabase,
    private val application: Application,

    ) : AndroidViewModel(application) {

    /**
     * Holds the collector started by fetchHabitsByCategoryAndDate. It stays null until the first
     * category selection or date change, and it is cancelled before being replaced so results for
     * an older category or date stop arriving.
     */
    var habitsByCategoryJob: Job? = null

    /**
     * All writes go through update, which applies each copy to the latest value, so the preference
     * collectors and the subscription callback can each change their own field without overwriting
     * the others.
     */
    internal val _allHabitScreenState = MutableStateFlow(AllHabitScreenState())
    val allHabitScreenState = _allHabitScreenState.asStateFlow()

    /**
     * HEAT_MAP_TYPE is only shown until the stored preference emits its first value in init.
     */
    val _habitTileType = MutableStateFlow(HabitTileType.HEAT_MAP_TYPE)
    val habitTileType = _habitTileType.asStateFlow()
    /**
     * The init block assigns this job, and fetchHabitsByDate cancels and replaces it.
     */
    var habitsByDateJob: Job? = null


    init {

        viewModelScope.launch {
            // Each flow gets its own launch because collect suspends for as long as the flow keeps
            // emitting, so a second collect in the same coroutine would never start.
            userPreferencesRepository.getHabitTileType().collect {
                _habitTileType.value = it
            }
        }
        viewModelScope.launch {
            userPreferencesRepository.getStatsViewCount().collect {
                _allHabitScreenState.update { currentState ->
                    currentState.copy(statsPageCount = it)
                }
            }
        }

        viewModelScope.launch {
            userPreferencesRepository.IsReviewSubmittedToPlayStore().collect {
                _allHabitScreenState.update { currentState ->
                    currentState.copy(isReviewSubmittedToPlaystore = it)
                }
            }
        }

        viewModelScope.launch {
            // the returned count is not used here
            userPreferencesRepository.getReviewDialogCount()
        }
        // The onboarding flag is written every time the view model is created, and update() writes
        // it again.
        viewModelScope.launch {
            userPreferencesRepository.updateIsOnBoardingShowed()
        }

        // The customer info request is asynchronous, so isSubscribed keeps its default value until
        // the success callback runs.
        isUserSubscribed()

        Log.d("issubs","hkjhhlkjkljlkjlkj")

        viewModelScope.launch {
            // This collector runs until viewModelScope is cancelled and is never replaced.
            categoryRepositry.getTotalHabitCount().collect(CountCollector(this@AllHabitScreenViewModel))
        }
        // The first date query uses the currentSelectedDate of the freshly built state, and its
        // job is stored so that fetchHabitsByDate can cancel it later.
        habitsByDateJob =  viewModelScope.launch {
            categoryUseCases.getHabitsByDate(_allHabitScreenState.value.currentSelectedDate)
                .collect(HabitsByDateCollector(this@AllHabitScreenViewModel))
        }
        viewModelScope.launch {
            categoryUseCases.getCategoryUseCase().collect(CategoryListCollector(this@AllHabitScreenViewModel))
        }
    }




    /**
     * The stats page count in state is not set here; it comes back through the getStatsViewCount
     * collector started in init.
     */
    fun updateStatsCount() {
        viewModelScope.launch {
            Log.d("statsdebug","update")
            userPreferencesRepository.updateStatsVisitCount()
        }
    }

    /**
     * As with the stats count, the state field is refreshed by the collector in init, not by this
     * call.
     */
    fun updateIsReviewSubmittedToPlayStore() {
        viewModelScope.launch {
            userPreferencesRepository.updateIsReviewSubmittedToPlayStore()
        }
    }

    fun OnEvent(event: AllHabitScreenEvents) {
        when (event) {
            is AllHabitScreenEvents.CreateHabitClick -> {}

            is AllHabitScreenEvents.onSaveNewCategoryClick -> {
                viewModelScope.launch {
                    categoryUseCases.addCategoryUseCase(
                        Category(title = event.categoryTitle)
                    )
                }

            }

            is AllHabitScreenEvents.DateSelectFromDateCalendar -> {
                // Only the state changes on this event; the running date and category queries are
                // not restarted here.
                _allHabitScreenState.update {
                    it.copy(
                        currentSelectedDate = event.date
                    )
                }

            }

            is AllHabitScreenEvents.DeleteCheckListHabit -> {

                viewModelScope.launch {
                    checkListHabitUseCases.deleteChecklistHabitUseCase(event.habitId)
                }

            }

            is AllHabitScreenEvents.DeleteHabitCategory -> {
                viewModelScope.launch {
                    categoryUseCases.deletedCategoryUseCase(event.categoryId)
                }


            }

            is AllHabitScreenEvents.DeleteYesNoHabit -> {
                viewModelScope.launch {
                    yesNoHabitUseCases.deleteYesNoHabitUseCase(event.habitId)
                }
            }

            is AllHabitScreenEvents.DisplayExpandedCalendarTap -> {}
            is AllHabitScreenEvents.EditCategoryClick -> {}
            is AllHabitScreenEvents.EditCheckListHabit -> {}
            is AllHabitScreenEvents.EditYesNoHabit -> {}
            is AllHabitScreenEvents.MarkCheckListItem -> {
                viewModelScope.launch {
                    checkListHabitUseCases.markCheckListItemUseCase(event.checkListItem)
                }
            }

            is AllHabitScreenEvents.MarkYesNoHabitProgress -> {

                // This looks up the history entry for the screen's selected date. If no entry
                // exists, isCompleted is null, and toggleCurrentDayProgress receives null. The
                // work runs on the IO dispatcher.
                val isCompleted = event.habit.dailyProgressHistory.find {
                    it.date == _allHabitScreenState.value.currentSelectedDate
                }?.isCompleted

                viewModelScope.launch(Dispatchers.IO) {
                    toggleCurrentDayProgress(isCompleted, this@AllHabitScreenViewModel, event)
                }
            }


            is AllHabitScreenEvents.SelectCategory -> {
                // The fetch below reads selectedCategoryId back from the state that was just
                // updated. For example, categoryId 3 queries category 3 with the current selected
                // date.
                _allHabitScreenState.update {
                    it.copy(
                        selectedCategoryId = event.categoryId,
                        isAllHabitSelected = false
                    )
                }
                fetchHabitsByCategoryAndDate(
                    _allHabitScreenState.value.selectedCategoryId,
                    _allHabitScreenState.value.currentSelectedDate
                )
            }

            AllHabitScreenEvents.onAllHabitsByDateClick -> {
                // -1 marks that no category is selected. The category collector is left running as
                // it is.
                _allHabitScreenState.update {
                    it.copy(
                        isAllHabitSelected = true,
                        selectedCategoryId = -1
                    )
                }
            }

            is AllHabitScreenEvents.deleteCategory -> {
                // If the category being deleted is the one on screen, the view switches to all
                // habits before the delete use case runs.
                if (_allHabitScreenState.value.selectedCategoryId == event.id)
                    _allHabitScreenState.update {
                        it.copy(
                            isAllHabitSelected = true
                        )
                    }
                viewModelScope.launch {
                    categoryUseCases.deletedCategoryUseCase(event.id)
                }
            }

            is AllHabitScreenEvents.toggelDateSelectDialog -> {
                // Each call flips the dialog flag, so two calls in a row leave it as it was.
                _allHabitScreenState.update {
                    it.copy(
                        isSelecDateDialogVisible = !_allHabitScreenState.value.isSelecDateDialogVisible
                    )
                }
            }

            is AllHabitScreenEvents.onCurrentDateChange -> {

                // future dates are ignored
                if (event.date <= LocalDate.now()) {
                    // The state is updated first, and then both queries restart with event.date so
                    // the two lists show the same day. If yesterday is chosen, both restart; if
                    // tomorrow is chosen, nothing happens.
                    _allHabitScreenState.update {
                        it.copy(
                            currentSelectedDate = event.date
                        )
                    }
                    fetchHabitsByDate(event.date)
                    fetchHabitsByCategoryAndDate(
                        _allHabitScreenState.value.selectedCategoryId,
                        event.date
                    )
                }
            }

            is AllHabitScreenEvents.onArchieveTap -> {
                // The type is compared with the ordinal of YES_NO_HABIT, and any other value is
                // archived as a checklist habit.
                if (event.type == HabitType.YES_NO_HABIT.ordinal)
                    viewModelScope.launch { archieveHabitUseCases.archieveYesNoHabit(event.id) }
                else
                    viewModelScope.launch { archieveHabitUseCases.archieveChecklistHabit(event.id) }
            }

            is AllHabitScreenEvents.MarkYesNoHabitProgressWeeklyTile -> {
                // The weekly tile looks up the tapped day given in event.date rather than the
                // screen's selected date, so any day in the week can be toggled.
                val isCompleted = event.habit.dailyProgressHistory.find {
                    it.date == event.date
                }?.isCompleted

                viewModelScope.launch(Dispatchers.IO) {
                    toggleWeeklyProgress(isCompleted, this@AllHabitScreenViewModel, event)

                }
            }
        }
    }




    /**
     * Cancel then launch keeps at most one category collector alive, even when dates change
     * quickly.
     */
    fun fetchHabitsByCategoryAndDate(categoryId: Long, date: LocalDate) {
        habitsByCategoryJob?.cancel()
        habitsByCategoryJob = viewModelScope.launch {
            categoryUseCases.getHabitsByCategoryIdAndDateUseCase(categoryId, date)
                .collect(HabitsByCategoryCollector(this@AllHabitScreenViewModel))
        }

    }

    /**
     * This uses the same cancel-then-replace pattern as the category query, but for the
     * all-habits-by-date list.
     */
    fun fetchHabitsByDate(date: LocalDate) {
        habitsByDateJob?.cancel()
        habitsByDateJob = viewModelScope.launch {
            categoryUseCases.getHabitsByDate(date).collect(HabitsByDateCollector(this@AllHabitScreenViewModel))
        }


    }

    fun isUserSubscribed() {

        // getCustomerInfoWith takes an error lambda, which is empty here, and a success lambda. If
        // the call fails, isSubscribed keeps its previous value; if it succeeds, the field holds
        // the result of hasActiveEntitlements on the customer's entitlements.
        Purchases.sharedInstance.getCustomerInfoWith(
            { }
        ) { customerInfo ->

            _allHabitScreenState.update {
                it.copy(
                    isSubscribed = customerInfo.entitlements.hasActiveEntitlements()
                )
            }

        }
    }


    /**
     * This does the same onboarding flag write that init already launches, so calling it only
     * repeats that write.
     */
    fun update() {
        Log.d("onboarding","update")
        viewModelScope.launch {
            userPreferencesRepository.updateIsOnBoardingShowed()
        }
    }
}
