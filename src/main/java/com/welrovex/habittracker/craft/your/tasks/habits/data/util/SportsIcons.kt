/*
 * Lists sports and exercise icons as drawable and storedId pairs. Each is repeated with the same
 * name and values in Icons, where asRes maps an id back to its drawable.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

import com.welrovex.habittracker.craft.your.tasks.R

/**
 * storedIds run 21 to 31, skipping 22 and 25, except Esports, which has 91 yet is declared between
 * Exercise (29) and Football (30). The id, not the position, ties an entry to its Icons twin and
 * to any lookup through asRes.
 */
enum class SportsIcons(
    val resId: Int,
    val storedId: Int
) {

    /**
     * Sprint icon
     */
    Sprint(
        R.drawable.sprint_fill0_wght100_grad0_opsz24,
        21
    ),

    /**
     * Hiking icon
     */
    Hiking(
        R.drawable.hiking_fill0_wght100_grad0_opsz24,
        23
    ),

    /**
     * Basketball icon
     */
    BasketBall(
        R.drawable.sports_basketball_fill0_wght100_grad0_opsz24,
        24
    ),

    /**
     * MotorSports icon
     */
    MotorSports(
        R.drawable.sports_motorsports_fill0_wght100_grad0_opsz24,
        26
    ),

    /**
     * Yoga
     */
    Yoga(
        R.drawable.self_improvement_fill0_wght100_grad0_opsz24,
        27
    ),

    /**
     * Physical Therapy icon
     */
    Therapy(
        R.drawable.physical_therapy_fill0_wght100_grad0_opsz24,
        28
    ),

    /**
     * Exercise icon
     */
    Exercise(
        R.drawable.exercise_fill0_wght100_grad0_opsz24,
        29
    ),

    /**
     * Esports icon
     */
    Esports(
        R.drawable.sports_esports_fill0_wght100_grad0_opsz24,
        91
    ),

    /**
     * Football icon
     */
    Football(
        R.drawable.sports_football_fill0_wght100_grad0_opsz24,
        30
    ),

    /**
     * Surfing icon
     */
    Surfing(
        R.drawable.surfing_fill0_wght100_grad0_opsz24,
        31
    )

}
