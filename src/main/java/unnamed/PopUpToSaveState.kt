/*
 * A popUpTo configuration that marks the popped back-stack entries' state to be saved.
 */
package unnamed

import androidx.navigation.PopUpToBuilder

internal object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
