/*
 * Groups the four archive and unarchive use cases into one holder, and @Stable lets Compose treat
 * instances as stable.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.usecases.ArchievedScreenUseCases

import androidx.compose.runtime.Stable

@Stable
data class ArchieveScreenUseCases(
    val archieveChecklistHabit: ArchieveChecklistHabit,
    val archieveYesNoHabit: ArchieveYesNoHabit,
    val unArchieveChecklistHabit: UnArchieveChecklistHabit,
    val unArchieveYesNoHabit: UnArchieveYesNoHabit
)
