/*
 * Renders a horizontally scrollable strip of filter chips for picking which habits list is shown,
 * followed by an add chip and a settings button. No selection state is held here: the caller
 * passes whether ALL is selected and which category id is current, and every tap is reported back
 * through a callback so the caller can update those values and recompose. The ALL chip and the
 * category chips share the same padding, shape, border and theme-dependent colours.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.category

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Category
import com.welrovex.habittracker.craft.your.tasks.habits.utils.Constants

/**
 * isAllHabitsSelected and currentSelectedCategoryId are separate inputs, so whether ALL and a
 * category can show as selected together is up to the caller; isDarkTheme changes only the
 * unselected label and container colours.
 */
@Composable
fun CategorySection(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    currentSelectedCategoryId: Long,
    onCategoryClick: (Long) -> Unit,
    onNewListButtonClick: () -> Unit,
    onListSettingsButtonClick: () -> Unit,
    isAllHabitsSelected: Boolean,
    onAllHabitsButtonClick: () -> Unit,
    isSubscribed: Boolean,
    isDarkTheme: Boolean
) {

    // The row may be wider than the screen, so it scrolls; the remembered scroll state keeps its
    // position across recompositions when the selection changes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The label turns white only while selected, otherwise it takes the grey for the current
        // theme; the zero-width transparent border replaces the chip's default outline.
        FilterChip(
            selected = isAllHabitsSelected,
            onClick = {
                onAllHabitsButtonClick()
            },
            label = {
                Text(
                    text = "ALL",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (isAllHabitsSelected) Color.White else if (isDarkTheme) Color(0xFF737D87) else Color(
                            0xFF7A7A7A
                        )
                    )
                )
            },
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
            shape = RoundedCornerShape(8.dp),
            colors = FilterChipDefaults.filterChipColors().copy(
                containerColor = if (isDarkTheme) Color(0xFF252525) else Color(0xFFD8ECFC),
                selectedContainerColor = Color(0xFF3884FC)
            ),
            border = BorderStroke(0.dp, Color.Transparent)
        )

        // One chip per category in list order; an empty list leaves only the ALL chip, the add
        // chip and the settings button.
        categories.forEach {
            // A chip is selected when its id equals currentSelectedCategoryId, so a category whose
            // id is null never shows as selected, and tapping it must have a non-null id because
            // the click forces it with !!.
            FilterChip(
                selected = it.id == currentSelectedCategoryId,
                onClick = {
                    onCategoryClick(it.id!!)
                },
                label = {
                    Text(
                        text = it.title,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = if (it.id == currentSelectedCategoryId) Color.White else if (isDarkTheme) Color(0xFF737D87) else Color(
                                0xFF7A7A7A
                            )
                        )
                    )
                },
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
                shape = RoundedCornerShape(8.dp),
                colors = FilterChipDefaults.filterChipColors().copy(
                    containerColor = if (isDarkTheme) Color(0xFF252525) else Color(0xFFD8ECFC),
                    selectedContainerColor = Color(0xFF3884FC)
                ),
                border = BorderStroke(0.dp, Color.Transparent)
            )
        }

        // This chip is never selected and passes no colors or border, so it keeps the default chip
        // styling.
        FilterChip(
            selected = false,
            onClick = {
                onNewListButtonClick()
            },
            label = {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_add_24),
                    contentDescription = "Create new chip"
                )
            },
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
            shape = RoundedCornerShape(8.dp)
        )

        Spacer(modifier = Modifier.weight(1f))

        // The same 12 dp bottom padding as the chips keeps the button's centre in line with theirs
        // in the vertically centred row.
        IconButton(
            onClick = {
                onListSettingsButtonClick()
            },
            modifier = Modifier
                .padding(bottom = 12.dp)
        ) {

            Icon(
                painter = painterResource(id = R.drawable.setting_2_24),
                contentDescription = Constants.CONTENT_DESCRIPTION
            )

        }

    }
}
