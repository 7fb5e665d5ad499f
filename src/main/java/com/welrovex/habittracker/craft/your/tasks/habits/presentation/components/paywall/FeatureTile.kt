/*
 * Describes one feature entry by icon and color resource IDs plus title and description text; the
 * annotations let lint flag raw Ints.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class FeatureTile(
    @DrawableRes val icon: Int,
    val featureTitle: String,
    val featureDescription: String,
    @ColorRes val color: Int,
    val size: Int= 24
)
