/*
 * Acts as a single shared callback that accepts a PurchasesError and does nothing with it.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.all_habit_sscreen

import com.revenuecat.purchases.PurchasesError

object IsUserSubscribedErrorHandler :  (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        // Errors are ignored.
    }
}
