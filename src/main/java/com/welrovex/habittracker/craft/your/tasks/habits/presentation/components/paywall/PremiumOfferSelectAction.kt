/*
 * Callable that, when invoked, writes its own package into the shared selected-offer state, so it
 * can stand in as a no-argument callback.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.Package

class PremiumOfferSelectAction(val pkg: Package, val premiumOfferPackage: MutableState<Package>): () -> Unit {
    override fun invoke() {
        premiumOfferPackage.value = pkg
    }

}
