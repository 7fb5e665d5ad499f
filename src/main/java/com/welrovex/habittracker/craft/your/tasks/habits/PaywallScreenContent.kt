/*
 * Builds the paywall destination. On each composition it gets a Hilt-provided PaywallViewModel. It
 * hands that ViewModel, with the navigation controller and the callbacks given at construction, to
 * PaywallScreenRoute, which takes the purchase listener under the name listener.
 */
package com.welrovex.habittracker.craft.your.tasks.habits

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.welrovex.habittracker.craft.your.tasks.PurchaseListener
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.PaywallScreenRoute
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen.PaywallViewModel

class PaywallScreenContent(
    private val navController: NavHostController,
    private val isSubscribed: Boolean,
    private val openManageSubscription: () -> Unit,
    private val purchaseListener: PurchaseListener?,
    private val purchasePackageClickError: (message: String) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // hiltViewModel resolves the ViewModel from the current ViewModelStoreOwner, so
        // recompositions of one destination reuse a single instance.
        val viewModel = hiltViewModel<PaywallViewModel>()
        PaywallScreenRoute(
            navController = navController,
            viewModel = viewModel,
            isSubscribed = isSubscribed,
            openManageSubscription = openManageSubscription,
            listener = purchaseListener,
            purchasePackageClickError = purchasePackageClickError
        )
    }
}
