/*
 * Groups the checklist and yes/no progress use cases into one data class, marked @Immutable so
 * Compose can treat the holder as stable.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.analyticsScreenUseCases

import androidx.compose.runtime.Immutable

@Immutable
data class AnalyticScreenUseCases
    (
    val getChecklistHabitProgressUseCse: GetChecklistHabitProgressUseCse,
    val getYesNoHabitProgressUseCase: GetYesNoHabitProgressUseCase
    )
