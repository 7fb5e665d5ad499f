/*
 * Click handler that reports tile choice 1 once a review has been shown; otherwise it records the
 * review as shown and calls rateUs. isReviewShown is fixed at construction.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.habit_tile_type_creen

class ReviewOrRateClick(
    private val isReviewShown: Boolean,
    private val selectHabitTileType: (Int) -> Unit,
    private val updateIsReviewShown: () -> Unit,
    private val rateUs: () -> Unit,
): () -> Unit {
    override operator fun invoke() {
        if (isReviewShown) {
            selectHabitTileType(1)
        } else {
            updateIsReviewShown()
            rateUs()
        }
    }
}
