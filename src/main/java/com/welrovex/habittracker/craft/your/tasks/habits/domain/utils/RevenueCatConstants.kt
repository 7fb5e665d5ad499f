/*
 * Holds the RevenueCat API key as one string constant.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.domain.utils

object RevenueCatConstants {
    val API_KEY="YOUR_REVENUECAT_API_KEY"
}
