/*
 * Shows a settings screen where the user picks how habit tiles are drawn, and builds a sample
 * yes/no habit with random daily progress. HabitTileTypeRoute reads the tile type and review flag
 * from the view model as Compose state and passes them, with view model callbacks, to
 * HabitTileTypeScreen. The screen stacks four white cards in a scrolling column, and each card
 * shows a content builder that gets the current tile type and the same selection callback. A
 * choice in any card goes through selectHabitTileType to the view model, whose new state
 * recomposes every card.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.habits.data.HabitTileType
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabit
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import java.time.LocalDate

@Composable
fun HabitTileTypeRoute(
    isSubscribed: Boolean,
    isDarkTheme: Boolean,
    navController: NavController,
    viewModel: HabitTileTypeViewModel,
    rateUs: () -> Unit
) {
    // collectAsState subscribes to the flow for as long as this composable stays in composition,
    // so each new tile type the view model emits recomposes the screen with the new value.
    val habitTileType by viewModel.habitTileType.collectAsState()
    val reviewState by viewModel.reviewState.collectAsState()
    // The view model calls are wrapped in lambdas, so the screen never holds the view model
    // itself. The review callback is bound to updateIsReviewSubmittedToPlayStore.
    HabitTileTypeScreen(
        updateIsReviewShown = { viewModel.updateIsReviewSubmittedToPlayStore() },
        rateUs = rateUs,
        selectHabitTileType = { viewModel.updateHabitTileType(it) },
        isSubscribed = isSubscribed,
        navController = navController,
        habitTileType = habitTileType,
        isReviewShown = reviewState
    )

}

@Composable
fun HabitTileTypeScreen(
    updateIsReviewShown: () -> Unit,
    rateUs: () -> Unit,
    modifier: Modifier = Modifier,
    selectHabitTileType: (Int) -> Unit,
    isSubscribed: Boolean,
    navController: NavController,
    habitTileType: HabitTileType,
    isReviewShown: Boolean
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "Habit Tile Type") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // The content description gives screen readers a label for the icon-only
                        // back button, which pops one destination off the NavController stack.
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = Color.White)
            )
        },
        containerColor = Color(0xFFE3EDF7)
    ) {paddingValues->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(state = rememberScrollState())
                .statusBarsPadding()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16 dp top gap and the 12 dp gaps between cards set the vertical rhythm. All four
            // cards repeat the same width, padding, shape, colour and elevation, so a style change
            // must be made to each card by hand.
            Spacer(modifier = Modifier.height(16.dp))
            Card(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                // Builds the first card's content from the current tile type and the selection
                // callback. The with block then calls that value's invoke to draw it inside the
                // card.
                with(HabitTileCardContent(
                    selectHabitTileType = selectHabitTileType,
                    habitTileType =habitTileType
                )) { invoke() }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Card(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                // Unlike the first card, this builder also gets the review flag, the callback that
                // records it, and rateUs, so it can show a rating prompt as well as the tile
                // choice.
                with(HabitTileTypeCardContent(
                    selectHabitTileType = selectHabitTileType,
                    habitTileType =habitTileType,
                    updateIsReviewShown = updateIsReviewShown,
                    isReviewShown = isReviewShown,
                    rateUs = rateUs
                )) { invoke() }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Card(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                // The value is called with the Card's column scope as its argument, so its content
                // lays out inside the card's Column.
                HabitTileStreakCardContent(
                    selectHabitTileType = selectHabitTileType,
                    habitTileType =habitTileType,
                    updateIsReviewShown = updateIsReviewShown,
                    isReviewShown = isReviewShown,
                    rateUs = rateUs
                )(this)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Card(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.small,
                colors = CardDefaults.cardColors().copy(containerColor = Color.White),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
            ) {
                // Built and called the same way as the streak card, with the same inputs, so all
                // four cards show the same selected type.
                HabitTileSimpleCardContent(
                    selectHabitTileType = selectHabitTileType,
                    habitTileType =habitTileType,
                    updateIsReviewShown = updateIsReviewShown,
                    isReviewShown = isReviewShown,
                    rateUs = rateUs
                )(this)
            }
            // The larger bottom gap leaves room below the last card when the column is scrolled to
            // its end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}


/**
 * Builds an in-memory sample habit, not read from storage, with one progress entry for each day
 * from the start date to the end date, both included. Each call gives a different completion
 * pattern.
 */
fun generateDummyYesNoHabit():YesNoHabit{
    val startDate = LocalDate.of(2023, 4, 1)
    val endDate = LocalDate.of(2024, 5, 3)
    val progressList = mutableListOf<YesNoHabitProgress>()
    var currentDate = startDate
    val createdDate = LocalDate.of(2023, 4, 1)
    val archivedDate = LocalDate.of(2024, 5, 22)
    // The comparison includes the end date, so that last day also gets an entry. The archived date
    // falls after the end date, so the last days of the habit's range have no progress entries.
    while (currentDate <= endDate) {
        val isCompleted = Math.random() < 0.5 // Randomly set completed to true or false
        val progress = YesNoHabitProgress(-1, currentDate, isCompleted, null)
        progressList.add(progress)
        currentDate = currentDate.plusDays(1) // Increment the date
    }
    // The start date is the same day as the first progress entry, so the history begins on the
    // habit's first day.
    return YesNoHabit(
        habitTitle = "Exercise",
        habitDescription = "Do exercise daily",
        habitPriority = 1,
        habitStartDate = createdDate,
        habitEndDate =archivedDate ,
        streakGridTileColor = Color(0xFF3DB675).toArgb(),
        categoryId = 1,
        dailyProgressHistory = progressList,
        iconId = 0,

    )
}
