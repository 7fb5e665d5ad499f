/*
 * Shows the categories in an alert dialog whose only button closes it. Each tile's delete goes
 * straight to onDeleteItem.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category

/**
 * Lists the categories, each with its delete button.
 */
@Composable
fun CategoryListDialog(onDeleteItem: (Long) -> Unit, categoryList: List<Category>, onClose: () -> Unit) {
    // An outside tap and Close both call onClose. A delete leaves the dialog open, and the list
    // changes only when the caller passes a new categoryList.
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text("Categories") },
        text = { Column { categoryList.forEach { CategoryListTile(it, onDeleteItem) } } },
        confirmButton = { TextButton(onClick = onClose) { Text("Close") } }
    )
}
