/*
 * Renders a habit form's title and description inputs, each as a labelled, elevated card around a
 * multi-line BasicTextField. The component holds no text state of its own: both fields show the
 * strings the caller passes and forward every edit through the matching callback, so the caller
 * must pass the new value back for typing to appear. isDarkTheme picks a near-black or white
 * surface and white or black text for both fields. titleError, when not blank, is shown under the
 * title card in the theme's error colour.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Emits two Columns and a Spacer directly, with no wrapping layout, so how they are arranged
 * depends on the caller's parent: a Column stacks them, while a Box would overlap them.
 */
@Composable
fun TitleDescriptionTextFieldComponent(
    isDarkTheme: Boolean,
    title: String,
    onTitleValueChange: (String) -> Unit,
    description: String,
    onDescriptionValueChange: (String) -> Unit,
    titleError: String
)
{
    // Title Component
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    )
    {
        Text(
            text = "Title",
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The card's container colour matches the text field's background, so the field blends
        // into the card; the card takes the theme's small shape, while the field draws its own
        // 8.dp rounded corners.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(
                    255,
                    255,
                    255,
                    255
                )
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
        )
        {
            // Each new string is forwarded unchanged, with no trimming or length limit here. The
            // decorationBox only calls innerTextField, so no placeholder, padding or border is
            // drawn and the text sits flush with the card edges. With singleLine false, the field
            // wraps and grows, and the card's wrapContentHeight lets it expand.
            BasicTextField(
                value = title,
                onValueChange = { newValue ->
                    onTitleValueChange(newValue)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isDarkTheme) Color(22, 22, 24, 255) else Color(
                            255,
                            255,
                            255,
                            255
                        ),
                        RoundedCornerShape(8.dp)
                    ),
                readOnly = false,
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = if (isDarkTheme) Color.White else Color.Black
                ),
                singleLine = false,
                decorationBox = { innerTextField ->
                    innerTextField()
                },
            )
        }
        // isNotBlank hides an empty or whitespace-only message, so the caller clears the error by
        // passing an empty string.
        if (titleError.isNotBlank()) {
            Text(
                text = titleError,
                style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.error),
            )
        }
    }
    // Separates the title block from the description block; because it is emitted at the
    // function's top level, it only adds vertical space if the parent stacks its children
    // vertically.
    Spacer(modifier = Modifier.height(8.dp))

    // Description Component
    Column (
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    )
    {
        // SpaceBetween places the label at the left edge and "(Optional)" at the right edge of the
        // full-width row.
        Row (
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        )
        {
            Text(
                text = "Description",
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = "(Optional)",
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Card (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(
                    255,
                    255,
                    255,
                    255
                )
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
        )
        {
            // Set up like the title field, but no error text follows it, so this component shows
            // no validation message for the description.
            BasicTextField(
                value = description,
                onValueChange = { newValue ->
                    onDescriptionValueChange(newValue)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isDarkTheme) Color(22, 22, 24, 255) else Color(
                            255,
                            255,
                            255,
                            255
                        ),
                        RoundedCornerShape(8.dp)
                    ),
                readOnly = false,
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = if (isDarkTheme) Color.White else Color.Black
                ),
                singleLine = false,
                decorationBox = { innerTextField ->
                    innerTextField()
                },
            )
        }
    }
}
