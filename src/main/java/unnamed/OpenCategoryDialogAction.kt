package unnamed

import androidx.compose.runtime.MutableState

/**
 * Opens the category dialog by setting the shared Compose flag; it only ever sets true, never
 * false.
 */
private class OpenCategoryDialogAction(
    private val categoryDialogOpenState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        categoryDialogOpenState.value = true
    }
}
