/*
 * A Function0 that passes false to setCategoryDialogOpen for its held state on every invoke.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class CloseCategoryDialog(
    private val categoryDialogOpen: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setCategoryDialogOpen(categoryDialogOpen, false)
    }
}
