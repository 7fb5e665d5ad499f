/*
 * Shows analytics for a single habit by collecting the view model's analytics state and drawing it
 * as one scrolling column of cards: score, streaks, completion timeline, comparison graphs and a
 * rating prompt. HabitAnalyticsScreenRoute reads the state and sets up navigation and rating
 * callbacks, then hands plain values to the stateless HabitAnalyticsScreen. A tap on a timeline
 * date goes back to the view model to mark the habit, and the new state then flows back down. The
 * subscription flag decides whether the comparison graphs get a premium prompt above them and a
 * covering mask.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_analytics_screen

import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.PremiumMask
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.PremiumContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.YesNoHabitProgress
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.RatingBarBox
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.HabitComparisonGraphs
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.HabitCompletionTimeline
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.HabitScoreCard
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics.HabitStreakStats
import java.time.LocalDate

/**
 * isSubscribed defaults to true, so a caller that leaves it out gets the comparison graphs with no
 * mask and no premium prompt.
 */
@Composable
fun HabitAnalyticsScreenRoute(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: HabitAnalyticsScreenViewModel,
    isDarkTheme: Boolean,
    isSubscribed: Boolean = true,
    onGoToPremiumScreenClick: (String) -> Unit,
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (String) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each read
    // of state.value below subscribes this composition to the state, so every new analytics state
    // recomposes the whole screen.
    val state = viewModel.analyticsScreenState.collectAsStateWithLifecycle()
    // Both rating callbacks call updateIsReviewSubmittedToPlayStore before the caller's handler.
    // isReviewSubmittedToPlaystore then flips and hides RatingBarBox on the next recomposition,
    // whatever the outer handler does. onDateTap passes the tapped date straight to
    // markYesNoHabit.
    HabitAnalyticsScreen(
        fiveStarRating = {
            viewModel.updateIsReviewSubmittedToPlayStore()
            fiveStarRating()
        },
        nonFiveStarRating = {
            viewModel.updateIsReviewSubmittedToPlayStore()
            nonFiveStarRating(it)
        },
        isReviewSubmittedToPlaystore = state.value.isReviewSubmittedToPlaystore,
        isSubscribed = isSubscribed,
        onDateTap = { viewModel.markYesNoHabit(it) },
        isDarkTheme = isDarkTheme,
        yesNoHabitProgress = state.value.yesNoHabitProgress,
        checkListHabitProgress = state.value.checkListHabitProgress,
        currentStreak = state.value.currentStreak,
        bestStreak = state.value.bestStreak,
        noOfCompletedDays = state.value.noOfCompletedDays,
        noOfMissedDays = state.value.noOfMissedDays,
        onBackClick = {
            navController.navigateUp()
        },
        goPremium = {
            navController.navigate("paywall_screen") {
                // popUpTo is not inclusive, so the analytics screen stays on the back stack and
                // anything above it is popped before the paywall is pushed. saveState keeps the
                // state of the popped destinations so they can be restored.
                popUpTo("habit_analytics_screen") {
                    saveState = true
                }
                // launchSingleTop stops a second paywall copy from being stacked when the paywall
                // is already on top.
                launchSingleTop = true
            }
        },
        onGoToPremiumScreenClick = onGoToPremiumScreenClick,
        tileColor = state.value.tileColor
    )
}

/**
 * Stateless: every value and event arrives through parameters, and the given modifier is applied
 * only to the Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HabitAnalyticsScreen(
    fiveStarRating: () -> Unit,
    nonFiveStarRating: (String) -> Unit,
    isReviewSubmittedToPlaystore: Boolean,
    isSubscribed: Boolean,
    onDateTap: (LocalDate) -> Unit,
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    yesNoHabitProgress: List<YesNoHabitProgress> = emptyList(),
    checkListHabitProgress: List<CheckListHabitProgress> = emptyList(),
    currentStreak: Int,
    bestStreak: Int,
    noOfCompletedDays: Int,
    noOfMissedDays: Int,
    onBackClick: () -> Unit,
    goPremium: () -> Unit,
    onGoToPremiumScreenClick: (String) -> Unit,
    tileColor: Long
) {
    // The top bar's back arrow calls onBackClick, which the route maps to navigateUp.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Habit Analytics")
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBackClick() },
                        content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "back"
                            )
                        }
                    )
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding(),
                    end = 16.dp,
                    bottom = 24.dp
                )
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // tileColor is an index into the theme's palette, not a colour value. It is converted
            // to Int and used to index the list, so it must be below the palette's size or the
            // lookup throws. For example, tileColor 2 picks the third colour.
            val colors = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors
            val habitTileColor = colors[tileColor.toInt()]
            Spacer(modifier = Modifier.height(12.dp))
            // progress is the percentage of tracked days that were completed. For example, 6
            // completed and 2 missed gives 6 / 8 = 0.75, times 100, which is 75. With 0 and 0 the
            // division gives NaN, which Kotlin's toInt turns into 0. Like the other cards, it sits
            // on an opaque near-black RGB(22, 22, 24) panel in dark theme and a white one in light
            // theme.
            HabitScoreCard(
                isDarkTheme = isDarkTheme,
                modifier = Modifier.background(
                    color = if (isDarkTheme) Color(
                        red = 22,
                        green = 22,
                        blue = 24,
                        alpha = 255
                    ) else Color(
                        red = 255,
                        green = 255,
                        blue = 255,
                        alpha = 255
                    ),
                    shape = RoundedCornerShape(14.dp)
                ),
                progress = ((noOfCompletedDays.toFloat() / (noOfCompletedDays + noOfMissedDays).toFloat()) * 100).toInt(),
                noOfCompletitionDays = noOfCompletedDays,
                noOfMissedDays = noOfMissedDays,
                tileColor = habitTileColor
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The streak card takes the Compose Color as is, while the timeline and the graphs
            // below get it converted to an ARGB Int.
            HabitStreakStats(
                tileColor = habitTileColor,
                modifier = Modifier.background(
                    color = if (isDarkTheme) Color(
                        red = 22,
                        green = 22,
                        blue = 24,
                        alpha = 255
                    ) else Color(
                        red = 255,
                        green = 255,
                        blue = 255,
                        alpha = 255
                    ),
                    shape = RoundedCornerShape(14.dp)
                ),
                currentStreak = currentStreak,
                bestStreak = bestStreak,
                isDarkTheme = isDarkTheme
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Unlike the other cards, the timeline uses the theme's small shape instead of a fixed
            // 14 dp rounding. Taps go through onDateTap, and the change comes back through the
            // route's state.
            HabitCompletionTimeline(
                modifier = Modifier.background(
                    color =
                    if (isDarkTheme) Color(
                        red = 22,
                        green = 22,
                        blue = 24,
                        alpha = 255
                    ) else Color(
                        red = 255,
                        green = 255,
                        blue = 255,
                        alpha = 255
                    ),
                    shape = MaterialTheme.shapes.small
                ),
                yesNoHabitProgress = yesNoHabitProgress,
                checkListHabitProgress = checkListHabitProgress,
                onDateTap = onDateTap,
                isDarkTheme = isDarkTheme,
                tileColor = habitTileColor.toArgb()
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The comparison graphs receive the same progress lists as the timeline, so the two
            // sections always reflect the same data.
            // A free user sees the graphs under PremiumMask, with PremiumContent's way to the paywall.
            if (!isSubscribed) {
                // The prompt and its 12 dp spacer are added only for non-subscribers, so
                // subscribers see the graphs directly after the timeline's spacer.
                PremiumContent(goPremium = goPremium, isDarkTheme = isDarkTheme, onGoToPremiumScreenClick = onGoToPremiumScreenClick)
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The Box lets the mask be drawn over the graphs. matchParentSize makes the mask as
            // large as the graphs without changing how the Box itself is measured.
            Box {
            HabitComparisonGraphs(
                modifier = Modifier.background(
                    color = if (isDarkTheme) Color(
                        red = 22,
                        green = 22,
                        blue = 24,
                        alpha = 255
                    ) else Color(
                        red = 255,
                        green = 255,
                        blue = 255,
                        alpha = 255
                    ),
                    shape = RoundedCornerShape(14.dp)
                ),
                yesNoHabitProgress = yesNoHabitProgress,
                checkListHabitProgress = checkListHabitProgress,
                isDarkTheme = isDarkTheme,
                tileColor = habitTileColor.toArgb()
            )
                // Declared after the graphs, the mask is drawn on top of them. Its action first
                // reports "habit_analytics_screen" as the source through onGoToPremiumScreenClick,
                // then runs goPremium to open the paywall.
                if (!isSubscribed) {
                    PremiumMask(modifier = Modifier.matchParentSize(), isDarkTheme = isDarkTheme, goPremium = {
                        onGoToPremiumScreenClick("habit_analytics_screen")
                        goPremium()
                    })
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // RatingBarBox stays until a rating sets the submitted flag. onDismiss does nothing,
            // so dismissing changes no state and the box still shows on the next composition.
            if (!isReviewSubmittedToPlaystore)
                RatingBarBox(
                    isDarkTheme = isDarkTheme,
                    fiveStarRating = fiveStarRating,
                    nonFiveStarRating = nonFiveStarRating,
                    onDismiss = {}
                )

        }

    }
}
