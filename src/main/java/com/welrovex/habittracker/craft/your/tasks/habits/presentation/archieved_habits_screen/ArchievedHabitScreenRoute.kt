/*
 * Shows the archived habits and turns taps on them into view model events or back navigation.
 * ArchievedHabitScreenRoute collects the view model's state and passes its habit list and
 * callbacks to ArchieveHabitsScreen. The screen is stateless apart from the delete dialog.
 * Unarchive is sent at once after a vibration. Delete first stores the tapped habit's id and type
 * ordinal in saveable state and opens a confirmation dialog. Only that dialog's Delete button
 * reads the stored values back and sends the delete event.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.archieved_habits_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.BackupAndRestore
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.BackupAndRestore.deviceVibration
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.Habit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.ArchievedHabitTile

/**
 * Each screen callback wraps its id and type in an ArchievedHabitScreenEvents value and passes it
 * to viewModel.onEvent. Back navigation goes straight to the NavController and never touches the
 * view model.
 */
@Composable
fun ArchievedHabitScreenRoute(
    modifier: Modifier = Modifier,
    navController: NavController,
    viewModel: ArchievedHabitScreenViewModel,
    isDarkTheme: Boolean,
    isSubscribed: Boolean
) {

    // collectAsState subscribes this composable to the view model's state, so every new emission
    // recomposes it. The tile list always draws the habits of the latest state.
    val state = viewModel.archievedHabitScreenState.collectAsState().value


    // The view model's outcome reaches the screen only through a new emitted state, because the
    // callbacks return Unit.
    ArchieveHabitsScreen(
        onDeleteTap = { habitId, habitType ->
            viewModel.onEvent(ArchievedHabitScreenEvents.onHabitDelete(habitId, habitType))
        },
        onUnarchiveHabit = { habitId, habitType ->
            viewModel.onEvent(ArchievedHabitScreenEvents.onHabitUnarchieve(habitId, habitType))
        },
        onBackClick = {
            navController.navigateUp()
        },
        habits = state.habits,
        isDarkTheme = isDarkTheme
    )

}

/**
 * Callers supply the habit list and all actions. The only state kept here is the delete dialog's
 * open flag and the habit it targets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArchieveHabitsScreen(
    onDeleteTap: (Long, HabitType) -> Unit,
    onUnarchiveHabit: (Long, HabitType) -> Unit,
    onBackClick: () -> Unit,
    habits: List<Habit>,
    isDarkTheme: Boolean
) {

    // The context is read during composition because the click lambdas below run outside
    // composition, where LocalContext cannot be read. Those lambdas use it for deviceVibration.
    val context = LocalContext.current

    // This is kept in rememberSaveable, so an open dialog stays open after a configuration change.
    var deleteDialogOpen by rememberSaveable { mutableStateOf(false) }

    // -1 means no habit is selected yet. Each delete tap overwrites this, and closing the dialog
    // leaves the last value in place. Both are saved with the open flag, so a restored dialog
    // still deletes the habit whose tile was tapped.
    var habitId by rememberSaveable { mutableStateOf(-1L) }
    // Habit type of the habit pending deletion, kept as its ordinal
    var habitType by rememberSaveable { mutableStateOf(-1) }

    // The Scaffold's inner padding is applied to the column below as top and bottom padding, so
    // content does not sit under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                navigationIcon = {
                    Row(

                    ) {
                        IconButton(
                            modifier = Modifier.padding(start = 12.dp),
                            onClick = onBackClick
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.arrow_back),
                                contentDescription = null
                            )
                        }
                    }
                },
                title = {
                    Text(text = "Manage Archived Habits")
                }
            )
        }
    ) { values ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.calculateTopPadding(), bottom = values.calculateBottomPadding())
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // This gap separates the first tile, or the empty message, from the top bar.
            Spacer(modifier = Modifier.height(12.dp))

            // With no habits, only this message is shown and the forEach below draws nothing. The
            // 200dp spacer pushes the text down because the scrolling parent gives no fixed height
            // to centre against.
            if(habits.isEmpty()){
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(200.dp))
                    Text(
                        text = "No archived habits available.",
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier
                            .padding(8.dp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
            }

            // One tile is drawn per habit, in list order. This is a plain Column, so every tile is
            // composed at once rather than lazily.
            habits.forEach {

                // The tile's rounded background is near-black in dark theme and white otherwise.
                // Both taps use habitId!!, so every shown habit must have a non-null id or the tap
                // throws. Unarchive vibrates and calls back at once. Delete only records the habit
                // and opens the dialog.
                ArchievedHabitTile(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 12.dp)
                        .background(
                            shape = RoundedCornerShape(14.dp),
                            color = if (isDarkTheme) Color(0xFF161618) else Color(
                                0xFFFFFFFF
                            )
                        ),
                    habit = it,
                    onHabitUnArchieveTap = {
                        deviceVibration(context)
                        onUnarchiveHabit(it.habitId!!.toLong(), it.habitType)
                    },
                    onHabitDeleteTap = {
                        habitId = it.habitId!!.toLong()
                        habitType = it.habitType.ordinal
                        deleteDialogOpen = true
                    },
                    isDarkTheme = isDarkTheme
                )

            }

            // Dialog draws in its own window, so placing it inside the scrolling column does not
            // affect where it appears.
            if(deleteDialogOpen){
                // Dismissing by back press or an outside tap only closes the dialog. No delete
                // event is sent, and the stored id and type stay until the next delete tap
                // overwrites them.
                Dialog(
                    onDismissRequest = {
                        deleteDialogOpen = false
                    },
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.surface,
                                    shape = RoundedCornerShape(16.dp)
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(14.dp))
                            Text(text = "Delete habit ?", style = MaterialTheme.typography.titleLarge)

                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = "Are you sure you want to delete this habit? This action cannot be undone.",
                                style = MaterialTheme.typography.bodyMedium,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(8.dp)
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            Row(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                // The Cancel button has the same effect as dismissing: it vibrates
                                // and closes the dialog, and nothing else happens.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp)
                                        .clickable {
                                            // This is the same vibration used by the unarchive
                                            // tap, so every button gives the same feedback.
                                            BackupAndRestore.deviceVibration(context)
                                            deleteDialogOpen = false
                                        }
                                        .background(
                                            color = Color(0xFFDEDEDE),
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                ) {

                                    Text(
                                        modifier = Modifier.padding(6.dp),
                                        text = "Cancel",
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = Color.Black
                                    )

                                }

                                // The weighted spacer takes all the free width in the row, pushing
                                // Cancel to the left edge and Delete to the right edge.
                                Spacer(modifier = Modifier.weight(1f))


                                // Delete is the only place the stored habit is acted on. It
                                // vibrates, closes the dialog and then sends the delete callback.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 10.dp)
                                        .clickable {
                                            BackupAndRestore.deviceVibration(context)
                                            deleteDialogOpen = false
                                            // The saved ordinal is turned back into a HabitType by
                                            // indexing values(). For example, a habit whose type
                                            // has ordinal 2 was saved as 2, and values()[2]
                                            // returns that same constant. This relies on the enum
                                            // order staying the same between saving and restoring.
                                            // The initial -1 would throw, but the dialog only
                                            // opens after a tile tap has replaced it.
                                            onDeleteTap(
                                                habitId,
                                                HabitType.values()[habitType]
                                            )
                                        }
                                        .background(
                                            color = Color(0xFFE0000E),
                                            shape = RoundedCornerShape(8.dp)
                                        )
                                ) {

                                    Text(
                                        modifier = Modifier.padding(6.dp),
                                        text = "Delete",
                                        style = MaterialTheme.typography.bodyLarge,
                                        color = Color.White
                                    )

                                }

                            }

                            // This bottom gap gives the buttons the same margin below them as the
                            // title has above it.
                            Spacer(modifier = Modifier.height(14.dp))

                        }
                    }
                )
            }

        }
    }

}
