package unnamed

import androidx.compose.runtime.MutableState

/**
 * Sets the shared checklist-item sheet flag to true on every call; it never clears the flag.
 */
private class OpenCheckListItemSheetAction(
    private val isCheckListItemSheetOpenState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCheckListItemSheetOpenState.value = true
    }
}
