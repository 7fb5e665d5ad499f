/*
 * Saves the state of back-stack entries popped during navigation, for later restoration.
 */
package unnamed

import androidx.navigation.PopUpToBuilder

internal object RoutePopUpToSaveState : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.saveState = true
    }
}
