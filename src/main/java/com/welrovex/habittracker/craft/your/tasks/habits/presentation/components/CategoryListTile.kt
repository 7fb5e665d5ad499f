/*
 * Draws one category as a full-width row with its title on the left and a delete button at the
 * right edge. The button hands the category's id back through the callback, so the caller does the
 * removal.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category

@Composable
fun CategoryListTile(category: Category, onCategoryDelete: (Long) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = category.title)
        // The weighted spacer takes all the width left after the title, which pushes the delete
        // button to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The id is force-unwrapped, so the tile expects a category whose id is already set. A
        // null id throws when the button is clicked.
        IconButton(onClick = { onCategoryDelete(category.id!!) }) {
            Icon(
                painter = painterResource(id = R.drawable.delete_forever_24dp_FILL0_wght400_GRAD0_opsz24),
                contentDescription = "delete icon"
            )
        }
    }
}
