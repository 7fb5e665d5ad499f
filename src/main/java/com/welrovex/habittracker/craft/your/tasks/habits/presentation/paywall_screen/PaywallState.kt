/*
 * Immutable snapshot of the paywall screen; empty strings mean no error, and offers count as
 * loading until the first result arrives.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen

import com.revenuecat.purchases.Offering

data class PaywallState(
    val isLoadingOffers: Boolean = true,
    val loadingOffersErrorr: String = "",
    val offerings: Offering? = null,
    val isPurchasing: Boolean = false,
    val purchaseError: String = "",
    val isSubscribed: Boolean = false,
)
