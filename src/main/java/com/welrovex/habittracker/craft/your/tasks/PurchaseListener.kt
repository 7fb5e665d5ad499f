/*
 * Callbacks for the stages of a purchase; completion and error report the resulting subscription
 * state.
 */
package com.welrovex.habittracker.craft.your.tasks

import com.revenuecat.purchases.Package

interface PurchaseListener {
    fun onPurchaseStarted(packageToPurchase: Package)
    fun onPurchaseCompleted(isSubscribed:Boolean)
    fun onPurchaseErrored(isSubscribed:Boolean)
    fun onPurchaseCancelled()
}
