package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.tooling.preview.Preview

// This section of the route file holds small state readers and writers used by the
// checklist habit screen, plus the preview composable for the yes/no habit screen.
private fun CheckListHabitScreenRoute_WriteFlag5(state: MutableState<Boolean>, value: Boolean) {
    // Assigning .value triggers recomposition of every scope that read this flag, and must happen
    // on a thread allowed to write snapshot state.
    state.value = value
}
/**
 * Reading .value inside a composition subscribes the calling scope, so it recomposes whenever the
 * route state object changes.
 */
private fun CheckListHabitScreenRoute_ReadRouteState(state: State<CheckListHabitScreenState>): CheckListHabitScreenState = state.value
private fun CheckListHabitScreenRoute_ReadFlag3(state: MutableState<Boolean>): Boolean = state.value

private fun YesNoHabitContent_WriteFlag6(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun YesNoHabitContent_WriteText7(state: MutableState<String>, value: String) {
    state.value = value
}
private fun YesNoHabitContent_ReadFlag8(state: MutableState<Boolean>): Boolean = state.value

private fun YesNoHabitContent_WriteFlag9(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Returns the current text. A composable caller reads it again when it changes.
 */
private fun YesNoHabitContent_ReadText10(state: MutableState<String>): String = state.value
private fun YesNoHabitContent_ReadFlag11(state: MutableState<Boolean>): Boolean = state.value

private fun YesNoHabitContent_WriteFlag12(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun YesNoHabitContent_ReadFlag13(state: MutableState<Boolean>): Boolean = state.value

private fun YesNoHabitContent_WriteFlag14(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun YesNoHabitContent_ReadFlag15(state: MutableState<Boolean>): Boolean = state.value

@Preview(showBackground = true)
@Composable
fun YesNoHabitScreenPreview() {
}
