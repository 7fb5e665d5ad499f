/*
 * Renders the paywall and routes its actions: state is read from PaywallViewModel.uiState,
 * purchase and restore clicks go to the view model, and close, load failure, update and system
 * back all lead to all_habit_screen. Each exit pops paywall_screen off the back stack inclusively,
 * so pressing back on the habits screen does not return to the paywall.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.welrovex.habittracker.craft.your.tasks.PurchaseListener
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.paywall.PaywallScreenComponent

@Composable
fun PaywallScreenRoute(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: PaywallViewModel,
    isSubscribed: Boolean,
    openManageSubscription: () -> Unit,
    listener: PurchaseListener? = null,
    purchasePackageClickError:(String)->Unit

) {
    // System back is intercepted so that it moves on to the habit list instead of popping to
    // whatever screen lies below the paywall.
    BackHandler {
        navController.navigate("all_habit_screen") {
            popUpTo("paywall_screen") {
                inclusive = true
            }
        }
    }
    val context = LocalContext.current
    // collectAsState recomposes this route whenever uiState emits a new value.
    val state = viewModel.uiState.collectAsState()

    // Any purchaseError other than the empty string is passed to the caller's callback.
    if(state.value.purchaseError!=""){
        purchasePackageClickError(state.value.purchaseError)
    }

    // Only onPackageLoadingFailed and onClose call viewModel.update() before navigating, while
    // onUpdate and system back only navigate.
    PaywallScreenComponent(
        onPackageLoadingFailed = {
            viewModel.update()
            navController.navigate("all_habit_screen") {
                popUpTo("paywall_screen") {
                    inclusive = true
                }
            }
        },
        openManageSubscription = openManageSubscription,
        purchasePackage = { pkg ->
            viewModel.purchasePackage(context.findActivity(), pkg, purchaseListener = listener)
        },
        uiState = state.value,
        onClose = {
            viewModel.update()
            navController.navigate("all_habit_screen") {
                popUpTo("paywall_screen") {
                    inclusive = true
                }
            }
        },
        restorePurchase = {
            viewModel.restorePurchases()
        },
        purchasePackageClickError = purchasePackageClickError,
        onUpdate = {
            navController.navigate("all_habit_screen") {
                popUpTo("paywall_screen") {
                    inclusive = true
                }
            }
        }
    )
}
