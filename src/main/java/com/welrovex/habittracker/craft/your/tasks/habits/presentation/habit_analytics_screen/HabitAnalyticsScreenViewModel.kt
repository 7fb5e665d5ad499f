/*
 * Loads one habit's history, chosen by the "habitId" and "habitType" navigation arguments, and
 * derives the streak and day-count figures for the analytics screen. Every result is written into
 * one MutableStateFlow, exposed read-only as analyticsScreenState, by copying the current state.
 * The init block starts a subscription check, a collector for the review-submitted preference and
 * a visit-count update. It then reads the arguments and, only when both are set, launches one
 * coroutine for either the yes/no or the checklist branch. Each branch makes the same three passes
 * over its history: best streak, current streak ending at today, and completed versus missed
 * counts.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.CheckListHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.repository.YesNoHabitRepository
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases.AnalyticScreenUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.yesNoHabitUseCases.YesNoHabitUseCases
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.hasActiveEntitlements
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt supplies the SavedStateHandle with the navigation arguments, plus the use cases,
 * repositories and preference store used below.
 */
@HiltViewModel
class HabitAnalyticsScreenViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val analyticScreenUseCases: AnalyticScreenUseCases,
    private val userPreferencesRepository: DataStoreManager,
    private val yesNoHabitUseCases: YesNoHabitUseCases,
    private val yesNoHabitRepository: YesNoHabitRepository,
    private val checkListHabitRepository: CheckListHabitRepository
) : ViewModel() {

    private val _isReviewSubmittedToPlayStore = MutableStateFlow(true)

    /**
     * The state starts from HabitAnalyticsScreenState defaults, and every later write goes through
     * update with copy, so fields set by one coroutine are not overwritten by another.
     */
    private val _analyticsScreenState =
        MutableStateFlow<HabitAnalyticsScreenState>(HabitAnalyticsScreenState())
    val analyticsScreenState: StateFlow<HabitAnalyticsScreenState> = _analyticsScreenState.asStateFlow()

    /**
     * The argument reads below run synchronously in init, so habitId and habitType are already in
     * the state when the branch check reads them.
     */
    init {
        isUserSubscribed()
        viewModelScope.launch {
            // This collector stays active while the ViewModel's scope lives, and each emitted
            // value replaces isReviewSubmittedToPlaystore.
            userPreferencesRepository
                .IsReviewSubmittedToPlayStore()
                .collect { isReviewSubmitted ->

                    _analyticsScreenState.update {
                        it.copy(
                            isReviewSubmittedToPlaystore = isReviewSubmitted
                        )
                    }

                }
        }
        // The update runs in its own coroutine so it never waits behind the collector above, which
        // does not return while its flow keeps emitting.
        viewModelScope.launch {
            userPreferencesRepository
                .updateStatsVisitCount()
        }


        // Read the habit id and type passed as navigation arguments
        savedStateHandle.get<Long>(key = "habitId")?.let { habitId ->
            if (habitId != -1L) {
                // A value of -1 counts as "not set" and leaves the state's default habitId
                // unchanged.
                _analyticsScreenState.update { it.copy(habitId = habitId) }
            }

        }

        savedStateHandle.get<Int>(key = "habitType")?.let { habitType ->

            if (habitType != -1) {
                _analyticsScreenState.update { it.copy(habitType = habitType) }
            }

        }

        // Both arguments must differ from -1; otherwise no history is loaded and the figures keep
        // their defaults.
        if (analyticsScreenState.value.habitId != -1L && analyticsScreenState.value.habitType != -1) {


            // habitType is stored as an enum ordinal, so any value other than YES_NO_HABIT's
            // ordinal goes to the checklist branch.
            if (analyticsScreenState.value.habitType == HabitType.YES_NO_HABIT.ordinal) {
                viewModelScope.launch {
                    // Awaiting the async at once works like a direct call, and firstOrNull takes
                    // only the first emission, so later changes to the habit do not refresh these
                    // figures; the non-null assertion requires that emission to hold a habit.
                    val yesNoHabit = async {
                        yesNoHabitRepository.getYesNoHabitById(analyticsScreenState.value.habitId)
                    }.await().firstOrNull()!!


                    // dailyProgressHistory must be non-null here, or the coroutine throws before
                    // any figure is set.
                    val yesNoHabitHistory = yesNoHabit.dailyProgressHistory!!
                    _analyticsScreenState.update {
                        it.copy(

                            tileColor = yesNoHabit.streakGridTileColor.toLong()
                        )
                    }

//     calculating best streak
                    var streak = 0
                    var bestStreak = 0
                    // Entries are walked oldest first and only stored entries count, so a date
                    // with no entry does not break a run. For completed, completed, missed,
                    // completed, streak goes 1, 2, 0, 1 and bestStreak ends at 2.
                    yesNoHabitHistory.sortedBy { it.date }.forEach { day ->
                        if (day.isCompleted) {
                            streak++
                            bestStreak = max(streak, bestStreak)

                        } else {
                            // Reset current streak if a missed day is found
                            streak =
                                0 // Restart streak count if a habit is skipped for best streak
                        }
                    }


                    _analyticsScreenState.update {
                        it.copy(
                            yesNoHabitProgress = yesNoHabitHistory
                        )
                    }

                    // The counter is reused for the current streak, so it must start again from
                    // zero.
                    streak = 0

                    var streakEnded =
                        false //for current streak , it stops the streak from counting if non streak data found other than current day
                    // Future-dated entries are dropped and the walk goes newest first from today.
                    // A missed entry dated today does not end the run, so an unfinished today
                    // keeps yesterday's streak. For today missed, then done, done, missed, the
                    // result is 2.
                    yesNoHabitHistory.filter {
                        it.date <= LocalDate.now()
                    }.sortedByDescending { it.date }
                        .forEach { day ->
                            Log.d("kkl", day.date.toString())
                            if (day.isCompleted) {
                                // Once streakEnded is true, older completions are skipped, but the
                                // loop still visits every remaining entry.
                                if (!streakEnded) {
                                    streak++
                                }


                            } else {
                                // End the current streak if a missed day is found
                                if (day.date != LocalDate.now()) {
                                    streakEnded =
                                        true //current streak will be ended when a day's streak is not completed and it is not current day
                                }
                            }
                        }
                    _analyticsScreenState.update {
                        it.copy(
                            currentStreak = streak, bestStreak = bestStreak
                        )
                    }

                    // These counts include today and ignore future entries; the sort has no effect
                    // on the totals.
                    var missedCount = 0
                    var completedCount = 0
                    yesNoHabitHistory.filter {
                        it.date <= LocalDate.now()
                    }.sortedBy {
                        it.date
                    }.forEach {


                        if (it.isCompleted) {
                            completedCount++
                        } else {
                            missedCount++
                        }


                    }
                    _analyticsScreenState.update {
                        it.copy(
                            noOfCompletedDays = completedCount,
                            noOfMissedDays = missedCount
                        )
                    }


                }


            } else {
                // Checklist branch: the same three passes as above, with a day counting as done
                // only when its progress is exactly 1f.
                viewModelScope.launch {
                    val checkListHabit = async {
                        checkListHabitRepository.getCheckListHabitById(analyticsScreenState.value.habitId)
                    }.await().firstOrNull()!!


                    // progress is used without a null check, so the repository must return a
                    // populated list.
                    val checkListHabitHistory = checkListHabit.progress
                    _analyticsScreenState.update {
                        it.copy(
                            tileColor = checkListHabit.streakGridTileColor.toLong()
                        )
                    }

//     calculating best streak
                    var streak = 0
                    var bestStreak = 0
                    // A partly done day, for example progress 0.5f, resets the run just like a
                    // missed day.
                    checkListHabitHistory.sortedBy { it.date }.forEach { day ->
                        if (day.progress == 1f) {
                            streak++
                            bestStreak = max(streak, bestStreak)

                        } else {
                            // Reset current streak if a missed day is found
                            streak =
                                0 // Restart streak count if a habit is skipped , for best streak
                        }
                    }


                    _analyticsScreenState.update {
                        it.copy(
                            checkListHabitProgress = checkListHabitHistory
                        )
                    }

                    streak = 0

                    var streakEnded =
                        false //for current streak , it stops the streak from counting if non streak data found other than current day
                    checkListHabitHistory.filter {
                        it.date <= LocalDate.now()
                    }.sortedByDescending { it.date }
                        .forEach { day ->
                            Log.d("kkl", day.date.toString())
                            // The current-streak rules match the yes/no branch: an incomplete
                            // entry ends the run unless it is dated today.
                            if (day.progress == 1f) {
                                if (!streakEnded) {
                                    streak++
                                }


                            } else {
                                // End the current streak if a missed day is found
                                if (day.date != LocalDate.now()) {
                                    streakEnded =
                                        true //current streak will be ended when a day's streak is not completed and it is not current day
                                }
                            }
                        }
                    _analyticsScreenState.update {
                        it.copy(
                            currentStreak = streak, bestStreak = bestStreak
                        )
                    }

                    var missedCount = 0
                    var completedCount = 0
                    checkListHabitHistory.filter {
                        it.date <= LocalDate.now()
                    }.sortedBy {
                        it.date
                    }.forEach {


                        // Any progress other than exactly 1f, including partial progress, is
                        // counted as a missed day.
                        if (it.progress == 1f) {
                            completedCount++
                        } else {
                            missedCount++
                        }


                    }
                    _analyticsScreenState.update {
                        it.copy(
                            noOfCompletedDays = completedCount,
                            noOfMissedDays = missedCount
                        )
                    }


                }
            }




        }

    }

    /**
     * Flips the completion of one existing day, running on the IO dispatcher.
     */
    fun markYesNoHabit(date: LocalDate) {
        viewModelScope.launch(Dispatchers.IO) {

            // Checklist habits have no yes/no toggle, so the call does nothing for them.
            if (_analyticsScreenState.value.habitType != HabitType.YES_NO_HABIT.ordinal) {
                return@launch
            }

            // The progress is read fresh through the use case rather than from yesNoHabitProgress
            // in the state, so the toggle works from the stored value.
            val yesNoHabitProgress = async {
                analyticScreenUseCases.getYesNoHabitProgressUseCase(
                    _analyticsScreenState.value.habitId
                )
            }.await()

            // A date with no entry yields null.
            val isYesNoHabitCompleted = yesNoHabitProgress.find { it.date == date }?.isCompleted

            // Only existing entries are flipped: a date absent from the history causes no write,
            // and a true value is written as false and the reverse.
            if (isYesNoHabitCompleted != null) {
                yesNoHabitUseCases.toggleDailyHProgressOfYesNoHabitUseCase(
                    date,
                    !isYesNoHabitCompleted,
                    _analyticsScreenState.value.habitId
                )
            }

        }

    }

    /**
     * The screen's isReviewSubmittedToPlaystore changes only when the preference flow collected in
     * init emits a new value.
     */
    fun updateIsReviewSubmittedToPlayStore() {
        viewModelScope.launch {
            userPreferencesRepository
                .updateIsReviewSubmittedToPlayStore()
        }
    }

    //checking whether the user is subscribed to the revenueCat
    fun isUserSubscribed() {
        // The result arrives in a callback. On error nothing is written, so isSubscribede keeps
        // its current value; on success it takes the result of hasActiveEntitlements on the
        // customer's entitlements.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {
                // errors are ignored
            },
        ) { customerInfo ->
            // access latest customerInfo
            _analyticsScreenState.update {
                it.copy(
                    isSubscribede = customerInfo.entitlements.hasActiveEntitlements()
                )
            }

        }
    }


}
