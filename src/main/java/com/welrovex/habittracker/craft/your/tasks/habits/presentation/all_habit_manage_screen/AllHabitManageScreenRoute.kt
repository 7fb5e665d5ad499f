/*
 * Renders the view model's habit list in a scrolling column under a back-arrow app bar. Each
 * tile's edit builds a query route from the habit's type, id and category. Each tile's delete
 * sends one event, and a new list appears only when the view model emits one.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_manage_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.domain.utils.HabitType
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.ManageHabitTile

/**
 * Every active habit with edit and delete; edit opens the habit's editor, delete goes through the
 * view model, which reloads the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllHabitManageScreenRoute(
    navController: NavController,
    viewModel: AllHabitManageScreenViewModel,
    isDarkTheme: Boolean,
    isSubscribed: Boolean
) {
    // .value takes the current snapshot, and each emission recomposes the screen.
    val state = viewModel.allHabitManageScreenState.collectAsState().value
    // The Scaffold hands content padding to the list so that it starts below the app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // The back arrow pops this entry through navigateUp.
                        Icon(painter = painterResource(id = R.drawable.arrow_back), contentDescription = null)
                    }
                },
                title = { Text(text = "Manage Habits") }
            )
        }
    ) { values ->
        Column(modifier = Modifier.padding(values).verticalScroll(rememberScrollState())) {
            // Every tile is composed at once, not lazily. For example, a YES_NO_HABIT with habitId
            // 7 and categoryId 2 opens "yes_no_habit_screen?habitId=7&categoryId=2", and any other
            // type opens check_list_habit_screen. Delete requires each listed habit to have an id,
            // because the !! throws on null.
            state.habits.forEach { habit ->
                ManageHabitTile(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
                    habit = habit,
                    onHabitEditTap = {
                        val screen = if (habit.habitType == HabitType.YES_NO_HABIT) "yes_no_habit_screen" else "check_list_habit_screen"
                        navController.navigate("$screen?habitId=${habit.habitId}&categoryId=${habit.categoryId}")
                    },
                    onHabitDeleteTap = {
                        viewModel.onEvent(AllHabitManageScreenEvents.onHabitDelete(habit.habitId!!, habit.habitType))
                    },
                    isDarkTheme = isDarkTheme
                )
            }
        }
    }
}
