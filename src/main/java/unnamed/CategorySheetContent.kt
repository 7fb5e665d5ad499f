/*
 * Composes a one-row sheet. Typed text flows through CategoryTextChangeHandler into textState. The
 * check button's SaveCategoryAction passes that text to onSaveNewCategory, clears it and closes
 * the sheet. Both handlers are function objects held in remember, so the TextField and IconButton
 * get the same instances across recompositions until a keyed state or callback changes.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Bottom sheet content: a text field for a new category name and a button that saves it and closes the sheet.
 */
@Composable
internal fun ColumnScope.CategorySheetContent(
	textState: MutableState<String>,
	onSaveNewCategory: (String) -> Unit,
	isCheckListItemSheetOpenState: MutableState<Boolean>,
) {
	// Insets are applied after the fixed top and side padding, then an extra 16 dp is added below,
	// so the row clears the system bars.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(
				start = 12.dp,
				top = 8.dp,
				end = 12.dp,
				bottom = 0.dp
			)
			.statusBarsPadding()
			.navigationBarsPadding()
			.padding(bottom = 16.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top,
	) {
		val value: String = textState.value
		// Keyed on textState so that a new state object gets a new handler instead of one still
		// writing to the old state.
		val onValueChange = remember(textState) {
			CategoryTextChangeHandler(textState)
		}
		// weight(1f) lets the field take all the width left after the 48 dp button.
		TextField(
			value = value,
			onValueChange = onValueChange,
			modifier = Modifier
				.weight(1.0f)
				.background(Color.Transparent),
			placeholder = { Text(text = "Category name") },
			colors = TextFieldDefaults.colors(
				focusedContainerColor = Color.Transparent,
				unfocusedContainerColor = Color.Transparent,
			),
		)
		val onClick = remember(onSaveNewCategory, textState, isCheckListItemSheetOpenState) {
			SaveCategoryAction(
				onSaveNewCategory,
				textState,
				isCheckListItemSheetOpenState
			)
		}
		IconButton(
			onClick = onClick,
			modifier = Modifier.size(48.dp),
		) {
			Icon(imageVector = Icons.Default.Check, contentDescription = null)
		}
	}
}
