/*
 * Builds the onboarding screen: a scrolling column with a centred welcome title, a "Features"
 * heading and a card that renders every entry of appFeatures as a tile. A full-width "Continue"
 * bar is drawn over the bottom of that column. Tapping it navigates to the paywall route. The
 * dark-theme flag only changes the card's background colour.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.welrovex.habittracker.craft.your.tasks.R
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall.FeatureTile
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall.OnBoardingFeatureTile

/**
 * Feature tiles are shown in this list's order. Each one gets a drawable, a title (empty for
 * most), a description and a colour converted to an ARGB Int with toArgb(). Some entries pass a
 * fifth number and the others omit it.
 */
val appFeatures: List<FeatureTile> = listOf(
    FeatureTile(R.drawable.all_inclusive_24dp_fill0_wght400_grad0_opsz24, "Build new habits", "Build Habits and Achieve Your Goals.", Color(0xFFFF5722).toArgb()),
    FeatureTile(R.drawable._65076_statistic_analytics_charts_diagram_graph_icon, "", "Track the progress with Advanced Analytics", Color(0xFF4CAF50).toArgb(), 24),
    FeatureTile(R.drawable.fire_1_svgrepo_com, "", "Your streak count reflects your consistency level", Color(0xFFF44336).toArgb(), 32),
    FeatureTile(R.drawable._90115_alarm_clock_schedule_time_timer_icon, "", "Receive timely notifications", Color(0xFF2196F3).toArgb()),
    FeatureTile(R.drawable.calendar_month_24dp_fill0_wght400_grad0_opsz24, "", "Edit past completions easily.", Color(0xFF009688).toArgb()),
    FeatureTile(R.drawable._148740_category_variety_random_shuffle_icon, "", "Use beautiful widgets", Color(0xFFE91E63).toArgb(), 24),
    FeatureTile(R.drawable.folder_svgrepo_com, "", "Backup Habits to never lose your data", Color(0xFF8F5601).toArgb()),
    FeatureTile(R.drawable.lock_privacy_svgrepo_com, "Preserve your privacy.", "Your data will never leave your phone", Color(0xFF3F51B5).toArgb())
)

/**
 * The NavController is only used by the Continue bar's click handler.
 */
@Composable
fun OnBoardingScreenRoute(
    navController: NavController,
    viewModel: OnBoardingScreenViewModel,
    isSubscribed: Boolean,
    isDarkTheme: Boolean
) {
    // Stacks the scrolling content and the Continue bar in one container. The 12dp padding comes
    // first, then the status and navigation bar insets, so the content clears the system bars.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .padding(12.dp)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // verticalScroll lets the feature list scroll when the screen is too short to show all
        // tiles.
        Column(
            modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxSize()
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .align(Alignment.Center)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // This spacer and the one after the title share the free width equally, which
                // keeps the title horizontally centred.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "Welcome to HabitTracker",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // Leaves a fixed 48dp gap between the welcome title and the "Features" heading.
            Spacer(modifier = Modifier.height(48.dp))
            Text(
                text = "Features",
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The card is near-black RGB(22, 22, 24) in dark theme and opaque white otherwise,
            // with a 1dp elevation.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 12.dp),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors().copy(
                    containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255)
                ),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
            ) {
                Column {
                    // Emits one OnBoardingFeatureTile per appFeatures entry, stacked vertically
                    // inside the card.
                    appFeatures.forEach { feature ->
                        OnBoardingFeatureTile(feature, Modifier)
                    }
                }
            }
            // The Continue bar overlaps the bottom of this column. This trailing space lets the
            // last tile scroll up past it.
            Spacer(modifier = Modifier.height(76.dp))
        }
        // Leaves onboarding for the paywall and drops onboarding from the back stack
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clickable {
                    // clickable comes before the padding and background in the modifier chain, so
                    // the whole bar, padding included, responds to taps. The route strings must
                    // match the names registered in the navigation graph.
                    navController.navigate("paywall_screen") {
                        // Pops the back stack back to the onboarding destination before pushing
                        // the paywall.
                        popUpTo("onboarding_screen") {
                            // inclusive also removes the onboarding entry itself, so pressing Back
                            // on the paywall does not reopen onboarding.
                            inclusive = true
                        }
                    }
                }
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color(0xFF2196F3), RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp)
        ) {
            // Centres the label inside the full-width blue bar, in white bold 24sp text.
            Text(
                text = "Continue",
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.labelLarge.copy(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
