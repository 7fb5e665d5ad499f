/*
 * Draws a stateless top bar row for the habit editor: a back button, a title, a weighted spacer
 * and the trailing actions. The caller owns all state. isEditMode adds a delete button, and
 * isSaving swaps the save button for a progress indicator. Each tap is forwarded to the matching
 * callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R

@Composable
fun TopBarWithSaveButton(
    isEditMode: Boolean,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    isSaving: Boolean,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The back button is fixed at 48dp, while the trailing buttons keep their default size.
        IconButton(
            onClick = { onBackClick() },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back"
            )
        }
        // The title always uses the add_habit string, in edit mode too.
        Text(
            text = stringResource(R.string.add_habit),
            style = MaterialTheme.typography.titleLarge
        )
        // Weight 1f takes all leftover width, which pushes the delete and save controls to the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))
        if (isEditMode) {
            IconButton(onClick = { onDeleteClick() }) {
                Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete")
            }
        }
        // While saving, no save button exists, so onSaveClick cannot fire again until isSaving
        // turns false.
        if (isSaving) {
            CircularProgressIndicator()
        } else {
            IconButton(
                onClick = { onSaveClick() }
            ) {
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = "Save"
                )
            }
        }
    }
}
