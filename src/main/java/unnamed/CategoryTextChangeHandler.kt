/*
 * Function object that copies each edited text value into the shared text state.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class CategoryTextChangeHandler(
	private val textState: MutableState<String>,
) : (String) -> Unit {
	override fun invoke(it: String) {
		textState.value = it
	}
}
