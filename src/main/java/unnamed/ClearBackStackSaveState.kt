/*
 * Configures a popUpTo call so that the popped back-stack entries' state is saved.
 */
package unnamed

import androidx.navigation.PopUpToBuilder

internal object ClearBackStackSaveState : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.saveState = true
    }
}
