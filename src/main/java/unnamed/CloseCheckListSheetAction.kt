/*
 * Closes the checklist item sheet by setting its shared open state to false.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class CloseCheckListSheetAction(
	private val isCheckListItemSheetOpenState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		isCheckListItemSheetOpenState.value = false
	}
}
