/*
 * Each invoke creates a new MutableState<Boolean> starting at false, so separate callers never
 * share one flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CategoryDialogOpenDefault : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(
            value = false
        )
    }
}
