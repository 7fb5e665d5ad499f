/*
 * Builds the subscription paywall from PaywallState. The packages of the current offering are
 * listed as selectable cards, the chosen one is kept in local state, and it is handed to
 * purchasePackage when Subscribe is tapped. Loading or missing offers replace the card list, and a
 * change of subscription status triggers onUpdate. All store work happens in the callbacks; this
 * composable only reads state and reports taps.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.Package
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.onboarding_screen.appFeatures
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.PaywallState

/**
 * Fixed question and answer pairs, shown at the bottom of the screen in this order.
 */
private val questions = listOf(
    FAQ("Can I cancel anytime?", "Yes. Manage or cancel your subscription from the store at any time."),
    FAQ("Where is my data kept?", "On your phone only. Premium adds backups to a file you choose."),
)

/**
 * The paywall: the premium features, the plans the current offering holds, testimonials and
 * answers, with restore, manage subscription and close. A subscriber's paywall closes itself.
 */
@Composable
fun PaywallScreenComponent(
    onPackageLoadingFailed: () -> Unit,
    openManageSubscription: () -> Unit,
    purchasePackage: (Package) -> Unit,
    uiState: PaywallState,
    onClose: () -> Unit,
    restorePurchase: () -> Unit,
    purchasePackageClickError: (String) -> Unit,
    onUpdate: () -> Unit,
) {
    // A null offerings value gives an empty list, which selects the unavailable branch below once
    // loading ends.
    val packages = uiState.offerings?.availablePackages.orEmpty()
    // Keyed on packages, so a new package list resets the selection to its first entry; an empty
    // list leaves it null.
    val selected = remember(packages) { mutableStateOf(packages.firstOrNull()) }
    // Runs on first composition and again whenever isSubscribed changes, and calls onUpdate only
    // when the new value is true.
    LaunchedEffect(uiState.isSubscribed) { if (uiState.isSubscribed) onUpdate() }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close handler is the object NavigateBackAction builds from onClose.
        TextButton(onClick = NavigateBackAction(onClose), modifier = Modifier.align(Alignment.End)) { Text("Close") }
        Text(text = "Go Premium", style = MaterialTheme.typography.headlineMedium)
        appFeatures.forEach { PaywallFeatureTile(it, Modifier.fillMaxWidth()) }
        Spacer(modifier = Modifier.height(16.dp))
        // Loading is checked first, so an empty list during loading shows the loading text rather
        // than the failure message.
        when {
            uiState.isLoadingOffers -> Text("Loading plans…")
            packages.isEmpty() -> {
                // The text of loadingOffersErrorr is appended as it stands after the fixed
                // sentence.
                Text("Plans are not available right now. ${uiState.loadingOffersErrorr}")
                TextButton(onClick = onPackageLoadingFailed) { Text("Continue with the free version") }
            }
            else -> packages.forEach { pkg ->
                Card(
                    onClick = PremiumOfferSelectAction(pkg, selected as androidx.compose.runtime.MutableState<Package>),
                    border = if (selected.value == pkg) BorderStroke(2.dp, Color(0xFF008EFF)) else null,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                ) { PremiumPackageCardContent(pkg) }
            }
        }
        // With no selection, as with an empty package list, the tap reports a message through
        // purchasePackageClickError instead of buying. The button is disabled while isPurchasing
        // so a second purchase cannot start during one.
        Button(
            onClick = { selected.value?.let(purchasePackage) ?: purchasePackageClickError("No plan is available to buy.") },
            enabled = !uiState.isPurchasing,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Subscribe") }
        TextButton(onClick = restorePurchase) { Text("Restore purchases") }
        TextButton(onClick = OpenManageSubscriptionAction(openManageSubscription)) { Text("Manage subscription") }
        // Each review from getUserReviews gets its own testimonial with 4 dp padding.
        getUserReviews().forEach { UserTestimonialComponent(Modifier.padding(4.dp), it) }
        questions.forEach {
            Text(text = it.question, style = MaterialTheme.typography.titleSmall, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
            Text(text = it.answer, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.fillMaxWidth())
        }
    }
}
