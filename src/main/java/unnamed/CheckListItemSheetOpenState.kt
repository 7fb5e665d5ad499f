/*
 * Creates a new Compose boolean state, initially false, on each invoke.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CheckListItemSheetOpenState : Function0<MutableState<Boolean>> {
    override fun invoke() = mutableStateOf(false)
}
