/*
 * Shows a labelled, clickable card with the given date in "d MMM yyyy" form and a calendar icon,
 * picking light or dark colours from the isDarkTheme flag. It holds no date state of its own: the
 * caller passes the date in and handles taps through onDateButtonClick.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun DateSelectionRow(
    currentDate: LocalDate,
    textDescribingItIsStartDateOrEndDate:String,
    onDateButtonClick:()->Unit,
    modifier: Modifier = Modifier,
    isDarkTheme: Boolean
) {
    // Format date only when it changes
    val formattedDate = remember(currentDate) {
        // Keyed on currentDate, so recomposing with the same date reuses the string. Pattern "d"
        // prints single-digit days without a leading zero, and "MMM" gives the short month name in
        // the default locale.
        currentDate.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // This label above the card tells the user which date the row sets, such as a start or an
        // end date.
        Text(
            text = "$textDescribingItIsStartDateOrEndDate",
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(modifier = Modifier.height(4.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(12.dp)
                    .clickable(onClick = { onDateButtonClick() }),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // With a null description, screen readers skip the icon and rely on the date text
                // beside it.
                Icon(Icons.Outlined.DateRange, contentDescription = null)
                Text(
                    text = "$formattedDate",
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
