/*
 * Lists miscellaneous icons as drawable and storedId pairs. Each is repeated with the same name
 * and values in Icons so that Icons.asRes can resolve it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.util

import com.welrovex.habittracker.craft.your.tasks.R

/**
 * storedIds rise from 71 to 83 in declaration order but skip 73, 78, 80 and 82. No entry here or
 * in Icons uses those ids, so Icons.asRes throws for them. Food uses the same drawable as
 * Icons.Dining, which has a different id.
 */
enum class MiscellaneousIcons(
    val resId: Int,
    val storedId: Int
) {

    /**
     * Music icon
     */
    Music(
        R.drawable.headphones_fill0_wght100_grad0_opsz24,
        71
    ),

    /**
     * Smoke icon
     */
    Smoke(
        R.drawable.smoke_free_fill0_wght100_grad0_opsz24,
        72
    ),

    /**
     * Hydration icon
     */
    Hydration(
        R.drawable.water_bottle_fill0_wght100_grad0_opsz24,
        74
    ),

    /**
     * Food icon
     */
    Food(
        R.drawable.ramen_dining_fill0_wght100_grad0_opsz24,
        75
    ),

    /**
     * Nutrition icon
     */
    Nutrition(
        R.drawable.nutrition_fill0_wght100_grad0_opsz24,
        76
    ),

    /**
     * Bed icon
     */
    Bed(
        R.drawable.bed_fill0_wght100_grad0_opsz24,
        77
    ),

    /**
     * Book reading
     */
    BoodReading(
        R.drawable.menu_book_fill0_wght100_grad0_opsz24,
        79
    ),

    /**
     * Music Note
     */
    MusicNote(
        R.drawable.music_note_fill0_wght100_grad0_opsz24,
        81
    ),

    /**
     * Writing icon
     */
    Writing(
        R.drawable.edit_square_fill0_wght100_grad0_opsz24,
        83
    )

}
