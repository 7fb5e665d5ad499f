/*
 * Holds a reviewer name, review text and a Compose Color value rather than a color resource ID.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.ui.graphics.Color

data class UserReview(
    val userName: String,
    val review: String,
    val color: Color
)
