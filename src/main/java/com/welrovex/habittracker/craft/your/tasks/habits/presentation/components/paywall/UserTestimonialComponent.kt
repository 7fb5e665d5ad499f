/*
 * Draws one paywall testimonial as a card and supplies the fixed reviews to show in it. Callers
 * take entries from getUserReviews and pass each one to UserTestimonialComponent. That function
 * reads the entry's color for the card background, its review for the body and its userName for
 * the signature. The modifier argument styles only the inner column, so padding passed in lands
 * inside the card while the card's width rules stay fixed.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrovex.habittracker.craft.your.tasks.R

/**
 * Each entry sets its own card color, but the body and name are always drawn in white, so a new
 * entry needs a background that keeps white text readable.
 */
private val userReviews = listOf(
    UserReview(
        "Arjun",
        "I've tried numerous habit tracker apps, but none come close to the efficiency and effectiveness of this one. Its user-friendly interface and comprehensive features have truly revolutionized how I manage my daily routines.",
        color = Color(0xff00283C)
    ),
    UserReview(
        "Nikhil",
        "Absolutely outstanding! I've experimented with countless habit trackers, but none match the effectiveness of this one. Its seamless integration into my daily life has made adopting new habits effortless.",
        color = Color(0xff2F2000)
    ),
    UserReview(
        "Paul",
        "This habit tracker app is a game-changer! After trying out several others, I've finally found one that checks all the boxes. Its intuitive design and powerful features have completely transformed the way I approach my daily routines.",
        color = Color(0xff171717)
    )
)

@Composable
fun UserTestimonialComponent(modifier: Modifier, review: UserReview) {
    // The card's width follows its parent up to a 350dp cap. In a 400dp-wide parent it stops at
    // 350dp, and in a 300dp parent it fills all 300dp.
    Card(
        Modifier
            .widthIn(max = 350.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(4.dp),
        colors = CardDefaults.cardColors().copy(containerColor = review.color),
        content = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Fixed five-star rating
                    repeat(5) {
                        // Every star uses the same drawable and tint, and each one carries its own
                        // content description.
                        Icon(
                            painter = painterResource(R.drawable._85661_star_icon),
                            contentDescription = "ratingStar",
                            tint = Color(0xffFF9800)
                        )
                    }
                }
                // Matching 16dp gaps sit above and below the review body.
                Spacer(modifier = Modifier.height(16.dp))
                // The body starts from the theme's bodySmall style but overrides its color and
                // size, so theme changes to those two properties do not reach it.
                Text(
                    text = review.review,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.White,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // A dash is placed before the name, so "Arjun" shows as "- Arjun", in italic
                    // at 12sp, smaller than the 14sp body.
                    Text(
                        text = "- ${review.userName}",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontStyle = FontStyle.Italic
                        )
                    )
                }
            }
        }
    )
}

/**
 * Returns the same private list on every call, so callers get the same three entries in the same
 * order.
 */
fun getUserReviews(): List<UserReview> {
    return userReviews
}
