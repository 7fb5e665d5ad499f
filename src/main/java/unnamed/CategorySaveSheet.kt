package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The new-category sheet: CategorySheetContent with its own text and open states, starting from
 * text; onClose runs once the content has saved and closed itself.
 */
@Composable
internal fun CategorySaveSheet(text: String, onSaveNewCategory: (String) -> Unit, onClose: () -> Unit) {
    val textState = remember { mutableStateOf(text) }
    val openState = remember { mutableStateOf(true) }
    LaunchedEffect(openState.value) { if (!openState.value) onClose() }
    Column { CategorySheetContent(textState, onSaveNewCategory, openState) }
}
