/*
 * Renders the paywall's and onboarding's selling points as rows built from a shared list of
 * FeatureTile entries. Each row lays out an icon, a weighted text column and spacing inside a Row.
 * The two composables read the same fields (icon, color, text) but style them differently. The
 * onboarding row uses a tinted icon, the description and a check mark, while the paywall row puts
 * a white icon on a colored badge above a title and a description.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrovex.habittracker.craft.your.tasks.R

/**
 * Six entries. Each color is stored as an ARGB Int through toArgb(), and both composables turn it
 * back into a Color with Color(feature.color). No size is passed here, so OnBoardingFeatureTile
 * gets whatever value FeatureTile gives size.
 */
val currentFeatures = listOf(
    FeatureTile(
        icon = R.drawable._040543_infinity_icon,
        featureTitle = "Unlimited number of habits",
        featureDescription = "Unlimited possibilities by creating as many habits as you like",
        color = Color(0xFF2196F3).toArgb(),
    ),
    FeatureTile(
        icon = R.drawable._148740_category_variety_random_shuffle_icon,
        featureTitle = "Unlimited number of lists(categories)",
        featureDescription = "Unlimited lists for organizing your habits",
        color = Color(0xFF03AD76).toArgb(),
    ),
    FeatureTile(
        icon = R.drawable._90115_alarm_clock_schedule_time_timer_icon,
        featureTitle = "Multiple habit reminders",
        featureDescription = "Set unlimited reminders for habits with multiple daily completions",
        color = Color(0xFFE91E63).toArgb(),
    ),
    FeatureTile(
        icon = R.drawable._213431_bullets_checklist_choose_list_points_icon,
        featureTitle = "Checklist habit",
        featureDescription = "Create unlimited checklist item",
        color = Color(0xFF9C27B0).toArgb(),
    ),
    FeatureTile(
        icon = R.drawable._055575_bxs_widget_icon,
        featureTitle = "Home screen widgets",
        featureDescription = "Add widgets to your home screen",
        color = Color(0xFF673AB7).toArgb(),
    ),
    FeatureTile(
        icon = R.drawable._844457_cloud_computing_data_reload_server_icon,
        featureTitle = "Data export/import",
        featureDescription = "Sync your data across devices for seamless access and backup",
        color = Color(0xFFFF5722).toArgb(),
    )
)

/**
 * Onboarding row: the feature icon, the description alone with no title, then a fixed check mark.
 * The caller's modifier gets 4dp of vertical padding added.
 */
@Composable
fun OnBoardingFeatureTile(feature: FeatureTile, modifier: Modifier) {
    Row(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's size comes from feature.size, read as dp, and its tint is the entry's own
        // color, so each row shows a different color.
        Icon(
            painter = painterResource(feature.icon),
            contentDescription = "featureIcon",
            modifier = Modifier.size(feature.size.dp),
            tint = Color(feature.color),
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column only the width that is left after the icon, both spacers
        // and the check are measured. Long descriptions wrap instead of pushing the check mark off
        // the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The font size is overridden to 15sp on top of the theme's bodyMedium, which keeps
            // the theme's other text attributes.
            Text(
                text = feature.featureDescription.toString(),
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp)
            )
        }
        Spacer(Modifier.width(10.dp))
        // The check is the same 20dp teal icon for every feature, whatever the entry's color.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "featureIcon",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF009688),
        )
    }
}

/**
 * Paywall row: a colored badge holding the icon, then a title and a description stacked in a
 * weighted column.
 */
@Composable
fun PaywallFeatureTile(feature: FeatureTile, modifier: Modifier) {
    Row(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // background is applied before padding, so the color also fills the 8dp padding. The badge
        // is therefore 28 + 2 × 8 = 44dp square, with corners from the theme's small shape.
        Box(
            modifier = Modifier
                .background(
                    color = Color(feature.color),
                    shape = MaterialTheme.shapes.small
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon is always white so it stands out on the entry-colored badge behind it.
            Icon(
                painter = painterResource(feature.icon),
                contentDescription = "featureIcon",
                modifier = Modifier.size(28.dp),
                tint = Color.White,
            )
        }

        Spacer(Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title is bold at 14sp and forced to black, which overrides the theme's text
            // color.
            Text(
                text = feature.featureTitle.toString(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The description is 12sp, smaller than the title, and also forced to black.
            Text(
                text = feature.featureDescription.toString(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = Color.Black,
                    fontSize = 12.sp
                )
            )
        }
        Spacer(Modifier.width(10.dp))
    }
}
