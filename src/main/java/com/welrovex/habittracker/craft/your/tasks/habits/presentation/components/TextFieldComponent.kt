/*
 * Wraps a Material 3 outlined text field as a stateless, controlled input. The caller owns the
 * text and must pass each value from onTextFieldValueChange back in as textFieldValue, or typing
 * shows no change. A preview renders it with a decimal keyboard.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun TextFieldComponent(
    modifier: Modifier = Modifier,
    textFieldValue: String = "",
    onTextFieldValueChange: (String) -> Unit,
    label: String = "",
    keyboardOptions: KeyboardOptions,
) {
    // The caller's modifier comes first, then a 400dp minimum width and fill-max-width are added.
    // The label slot is always set, so even the empty default label is passed in.
    OutlinedTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = modifier.widthIn(min = 400.dp).fillMaxWidth(),
        label = { Text(label) },
        keyboardOptions = keyboardOptions,
    )
}

@Preview
@Composable
fun PreviewHomeListDetailScreen() {
    TextFieldComponent(
        textFieldValue = "jordan",
        onTextFieldValueChange = { },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
    )
}
