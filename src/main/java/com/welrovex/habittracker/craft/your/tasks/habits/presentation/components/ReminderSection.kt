/*
 * Draws a titled card that lists a habit's reminders, lets the user pick week days for them, and
 * offers a button to add another. ReminderSection keeps no state of its own. The reminders and
 * selected days come from the caller, and every tap is reported back through the callbacks, so the
 * chips and tiles change only when the caller passes in updated lists. Week-day chips appear only
 * while the reminder list is non-empty, and each reminder is drawn by ReminderTile, which receives
 * the delete callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Reminder
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.WeekDays

/**
 * The modifier parameter is applied to the inner Row, not the outer Column, so padding or sizing
 * from the caller takes effect inside the card rather than around the title.
 */
@Composable
fun ReminderSection(
    modifier: Modifier = Modifier,
    reminders: List<Reminder>,
    onAddNewReminderClick: () -> Unit,
    onDeleteReminderClick: (Reminder) -> Unit,
    selectedWeekDays: List<WeekDays>,
    onWeekDayClick: (WeekDays) -> Unit,
    isDarkTheme: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Reminders",
            style = MaterialTheme.typography.labelLarge,
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The container color is the same theme-dependent value used as the Row background below,
        // so the card and its content show one uniform surface in both themes.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = MaterialTheme.shapes.small,
            colors = CardDefaults.cardColors().copy(
                containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
            ),
            elevation = CardDefaults.cardElevation(4.dp)
        ) {
            // The background repeats the card color with 14dp rounded corners, and fillMaxWidth
            // keeps it spanning the whole card whatever the content width.
            Row(
                modifier = modifier
                    .background(
                        color = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .fillMaxWidth()
                    .clickable { },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Week day chips are only shown once at least one reminder exists
                    if (reminders.isNotEmpty()) {
                        // Because horizontalScroll gives the FlowRow unbounded width and
                        // maxItemsInEachRow is Int.MAX_VALUE, the chips never wrap. They stay on
                        // one line that scrolls sideways when it is wider than the card.
                        FlowRow(
                            modifier = Modifier.horizontalScroll(
                                rememberScrollState()
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalArrangement = Arrangement.Top,
                            maxItemsInEachRow = Int.MAX_VALUE,
                        ) {
                            // One chip is made per WeekDays entry, in declaration order, labelled
                            // with the enum name as it stands. A chip is selected when
                            // selectedWeekDays contains its day, so duplicates in that list change
                            // nothing. A click only passes the day to onWeekDayClick, and the
                            // caller decides whether that adds or removes it.
                            WeekDays.entries.forEach { weekDays ->
                                FilterChip(
                                    selected = selectedWeekDays.contains(weekDays),
                                    onClick = { onWeekDayClick(weekDays) },
                                    label = {
                                        Text(
                                            text = weekDays.name,
                                            color = if (isDarkTheme) Color.White else Color.Black
                                        )
                                    },
                                    modifier = Modifier
                                        .padding(end = 4.dp),
                                    colors = FilterChipDefaults.filterChipColors().copy(
                                        selectedContainerColor = Color(0xFF3884FC)
                                    )
                                )
                            }
                        }
                    }

                    // Tiles follow the order of the reminders list. An empty list draws no tiles
                    // and no chips, leaving only the add button.
                    reminders.forEach { reminder ->
                        ReminderTile(
                            reminder = reminder,
                            onDeleteReminderClick = onDeleteReminderClick
                        )
                    }

                    // The button is shown even with no reminders. It is the only way to add the
                    // first one, after which the chips appear.
                    TextButton(
                        onClick = { onAddNewReminderClick() }
                    ) {
                        Text(
                            text = "Add Reminder",
                            color = if (isDarkTheme) Color.White else Color.Black
                        )
                    }
                }
            }
        }
    }
}
