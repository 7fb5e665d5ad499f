/*
 * A Function0 that passes false to setArchieveDialogOpen for its held state on every invoke.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class CloseArchiveDialog(
    private val archieveDialogOpen: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setArchieveDialogOpen(archieveDialogOpen, false)
    }
}
