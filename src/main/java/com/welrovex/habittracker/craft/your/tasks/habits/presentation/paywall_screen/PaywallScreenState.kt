/*
 * Paywall helpers: a price label for a package, a walk from any Context up to its hosting
 * Activity, and two views over the active entitlement map.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.ProductType

/**
 * Subscriptions read like "$4.99 for 1 month", using the period's count and lowercased unit; any
 * other product type is labelled "one time".
 */
val Package.buttonText
    get() = if (this.product.type == ProductType.SUBS) {
        "${this.product.price.formatted} for ${product.period?.value} ${
            product.period?.unit?.name?.lowercase()
        }"
    } else "${this.product.price.formatted} one time"


fun Context.findActivity(): Activity {
    var context = this
    // Unwraps baseContext layers until an Activity appears, and throws once a context that is not
    // a wrapper is reached.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("no activity")
}

fun EntitlementInfos.hasActiveEntitlements() = this.active.isNotEmpty()

fun EntitlementInfos.getActiveEntitlements(): Set<String> = this.active.keys
