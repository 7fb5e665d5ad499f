/*
 * Holds the archived-habits screen state and turns user events into use-case calls. On creation it
 * joins the archived yes/no and checklist habit flows and writes their merged list into one state
 * flow for the screen to observe. Delete and unarchive events pick the yes/no or checklist use
 * case by habit type. The handlers never edit the list, so a change appears only when an archived
 * flow emits again.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases.ArchieveScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.checklistHabitUsecases.CheckListHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ArchievedHabitScreenViewModel @Inject constructor(
    private val archieveScreenUseCases: ArchieveScreenUseCases,
    private val yesNoHabitUseCases: YesNoHabitUseCases
    , private val checkListHabitUseCases: CheckListHabitUseCases
):ViewModel() {
    /**
     * The list starts empty until both archived flows have emitted.
     */
    private val _archieveScreenState= MutableStateFlow(ArchievedHabitScreenState(emptyList()))
    val archievedHabitScreenState:StateFlow<ArchievedHabitScreenState> = _archieveScreenState.asStateFlow()
    init {
        // Keep the state in sync with both kinds of archived habits
        viewModelScope.launch {
            val archievedYesNoHabits = yesNoHabitUseCases.getArchievedYesNoHabitUseCase()
            val archievedCheckListHabits = checkListHabitUseCases.getArchievedChecklistHabitUseCase()
            combine(
                flow = archievedYesNoHabits,
                archievedCheckListHabits
            ) { yesNoHabits, checkListHabits ->
                Log.d("archieved","${yesNoHabits}${checkListHabits}")
                // Runs each time either flow emits, once both have produced a value; yes/no habits
                // always come before checklist habits in the merged list.
                _archieveScreenState.update { it.copy(habits = yesNoHabits+checkListHabits) }
            }.collect {}
        }
    }

    fun onEvent(event: ArchievedHabitScreenEvents){
        when(event){
            is ArchievedHabitScreenEvents.onHabitDelete->viewModelScope.launch {
                // Any habit type other than YES_NO_HABIT is treated as a checklist habit, here and
                // when unarchiving.
                if(event.habitType== HabitType.YES_NO_HABIT)yesNoHabitUseCases.deleteYesNoHabitUseCase(event.habitInt)
                else checkListHabitUseCases.deleteChecklistHabitUseCase(event.habitInt)
            }
            is ArchievedHabitScreenEvents.onHabitUnarchieve->viewModelScope.launch {
                if(event.habitType == HabitType.YES_NO_HABIT)archieveScreenUseCases.unArchieveYesNoHabit(event.habitInt)
                else archieveScreenUseCases.unArchieveChecklistHabit(event.habitInt)
            }

            // Flips the flag and leaves the habit list as it is.
            ArchievedHabitScreenEvents.toggelDeleteDialog->_archieveScreenState.update { it.copy(isDeleteDialogVisible = !archievedHabitScreenState.value.isDeleteDialogVisible) }
        }
    }
}
