/*
 * One dated checklist entry; id and checklistHabitId default to null, and it starts unchecked.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.models

import java.time.LocalDate

data class CheckListItem(
    val id: Long? = null,
    val checklistHabitId: Long? = null,
    val description: String,
    val checkListItemIsChecked: Boolean = false,
    val date : LocalDate,
)
