/*
 * Creates a new Compose text state, initially empty, on each invoke.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TextState : Function0<MutableState<String>> {
    override fun invoke() = mutableStateOf("")
}
