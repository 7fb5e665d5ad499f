package unnamed

import androidx.compose.runtime.MutableState

// Reads and writes of the home screen's dialog and selection states, under the names its
// helpers call them by.
internal fun setArchieveDialogOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setCategoryDialogOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setHabitId(state: MutableState<Long>, value: Long) { state.value = value }
internal fun setHabitType(state: MutableState<Int>, value: Int) { state.value = value }
internal fun getHabitId(state: MutableState<Long>): Long = state.value
internal fun getHabitType(state: MutableState<Int>): Int = state.value
