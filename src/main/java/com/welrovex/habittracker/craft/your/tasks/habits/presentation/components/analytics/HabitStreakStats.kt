/*
 * Renders a pair of streak tiles, current and best, placed side by side, each drawn by
 * AnalyticsDataCard. HabitStreakStats turns the Compose tileColor into an ARGB Int, and the card
 * turns that back into a Color for both the icon tint and a faint backdrop. The card background
 * depends only on isDarkTheme. Both tiles use the same fire drawable and a 32 dp icon. No state is
 * held, so each recomposition redraws straight from the parameters.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.analytics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
 * Both streak values are printed through toString with no clamping or formatting, so zero or
 * negative counts show literally.
 */
@Composable
fun HabitStreakStats(
    tileColor: Color,
    modifier: Modifier = Modifier,
    currentStreak: Int,
    bestStreak: Int,
    isDarkTheme: Boolean
) {
    // The weighted cards and the fixed spacer fill the whole row, so the 10 dp spacer sets the
    // gap, not SpaceBetween.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The equal 1f weights split the width left after the 10 dp spacer in half. On a 330 dp
        // row, each card gets 160 dp.
        AnalyticsDataCard(
            modifier = Modifier.weight(1f),
            data = currentStreak,
            dataTitle = "Current streak",
            isDarkTheme = isDarkTheme,
            color = tileColor.toArgb(),
            drawableRes = R.drawable.fire_1_svgrepo_com,
            iconSize = 32
        )

        Spacer(modifier = Modifier.width(10.dp))

        AnalyticsDataCard(
            modifier = Modifier.weight(1f),
            data = bestStreak,
            dataTitle = "Best streak",
            isDarkTheme = isDarkTheme,
            color = tileColor.toArgb(),
            drawableRes = R.drawable.fire_1_svgrepo_com,
            iconSize = 32
        )
    }
}

/**
 * Lays out a right-aligned icon badge, then a 24 dp gap, then the bold number and its title below
 * it. The color is taken as an ARGB Int and rebuilt with Color(color).
 */
@Composable
fun AnalyticsDataCard(
    modifier: Modifier = Modifier,
    data: Int,
    dataTitle: String,
    isDarkTheme: Boolean,
    color: Int,
    drawableRes: Int,
    iconSize: Int,
) {

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors().copy(
            containerColor = if (isDarkTheme) Color(22, 22, 24, 255) else Color(255, 255, 255, 255),
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // icon
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge is 40 dp and the default icon is 32 dp, which leaves 4 dp on each
                // side. An iconSize above 40 will not fit the badge.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .aspectRatio(1f)
                        .background(
                            color = Color(color).copy(alpha = 0.15f),
                            shape = MaterialTheme.shapes.small
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Every tile gets the same fixed content description, "icon".
                    Icon(
                        painter = painterResource(id = drawableRes),
                        contentDescription = "icon",
                        modifier = Modifier.size(iconSize.dp),
                        tint = Color(color)
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // numeric
            Text(
                text = data.toString(),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // title
            Text(
                text = dataTitle,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

}
