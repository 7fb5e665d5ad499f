/*
 * Shows an editable habit title as a borderless text field, with the placeholder drawn over it in
 * bold while the text is empty.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Stateless: the caller holds text and must feed each onTextChange value back in as text, or typed
 * characters won't appear.
 */
@Composable
fun HabitTitleTextField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle
) {
    Box(
        modifier = modifier
            .padding(start = 16.dp, end = 24.dp, top = 12.dp, bottom = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        BasicTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
        )
        // The Box stacks the placeholder over the field at its top-start corner, so it disappears
        // once a character is typed.
        if (text.isEmpty()) {
            Text(
                text = placeholder,
                style = textStyle.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
