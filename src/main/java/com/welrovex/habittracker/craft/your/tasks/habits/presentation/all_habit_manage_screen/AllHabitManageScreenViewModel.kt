/*
 * Holds the state of a screen that lists every yes/no and checklist habit for management, and
 * exposes it as a read-only StateFlow. On creation, and again after each delete, it loads both
 * habit kinds from the category repository at the same time and replaces the list with the two
 * results joined. A delete event goes to the use case that matches the habit's type. A separate
 * event flips whether the delete dialog is visible.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CategoryRepositry
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AllHabitManageScreenViewModel @Inject constructor(
    private val archieveScreenUseCases: ArchieveScreenUseCases,
    private val yesNoHabitUseCases: YesNoHabitUseCases,
    private val checkListHabitUseCases: CheckListHabitUseCases,
    private val categoryRepositry: CategoryRepositry,
) : ViewModel() {
    /**
     * Keeps the latest load, so each new fetchHabits call cancels any load still running and an
     * older, slower load cannot overwrite newer results.
     */
    var job: Job? = null

    private val _allHabitManageScreenState = MutableStateFlow(AllHabitManageScreenState(emptyList()))
    val allHabitManageScreenState: StateFlow<AllHabitManageScreenState> = _allHabitManageScreenState.asStateFlow()


    fun onEvent(event: AllHabitManageScreenEvents) {
        when (event) {


            is AllHabitManageScreenEvents.onHabitDelete -> {
                viewModelScope.launch {
                    // Any type other than YES_NO_HABIT is deleted as a checklist habit.
                    if (event.habitType != HabitType.YES_NO_HABIT) {
                        checkListHabitUseCases.deleteChecklistHabitUseCase.invoke(event.habitInt).let {
                            // The list is never edited locally, so it is reloaded only once the
                            // delete call has returned.
                            fetchHabits()
                        }

                    } else {
                        yesNoHabitUseCases.deleteYesNoHabitUseCase.invoke(event.habitInt).let {
                            fetchHabits()

                        }
                    }
                }
            }

            // Each dispatch inverts the flag, so two dispatches in a row leave the dialog as it
            // was.
            AllHabitManageScreenEvents.toggelDeleteDialog -> {
                _allHabitManageScreenState.update { currentState ->
                    currentState.copy(
                        isDeleteDialogVisible = !allHabitManageScreenState.value.isDeleteDialogVisible
                    )
                }
            }

        }
    }

    /**
     * Initializers run in textual order, so the state flow and job above already exist when this
     * first load starts.
     */
    init {
        fetchHabits()
    }


    fun fetchHabits() {
        job?.cancel()
        job = viewModelScope.launch {
            // Load both habit types concurrently, then merge them into one list
            val yesNoHabitDeferred = async {
                categoryRepositry.getAllYesNoHabitsForManage()
            }
            val checklistHabitDeferred = async {
                categoryRepositry.getAllChecklistHabitsForManage()
            }

            val yesNoHabits = yesNoHabitDeferred.await()
            val checklistHabits = checklistHabitDeferred.await()
            // Yes/no habits always come first, whichever load finishes first. For example, two
            // yes/no and three checklist habits give five items, with the yes/no ones at indices 0
            // and 1.
            _allHabitManageScreenState.update {
                it.copy(
                    habits = yesNoHabits + checklistHabits
                )
            }
        }
    }
}
