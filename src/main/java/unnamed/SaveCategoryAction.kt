/*
 * Saves the typed category, then resets the field and closes the sheet.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class SaveCategoryAction(
	private val onSaveNewCategory: (String) -> Unit,
	private val textState: MutableState<String>,
	private val isCheckListItemSheetOpenState: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		// Runs before the reset, so the callback receives the typed text.
		onSaveNewCategory(textState.value)
		textState.value = ""
		isCheckListItemSheetOpenState.value = false
	}
}
