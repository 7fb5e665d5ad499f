/*
 * Drives the paywall screen through a PaywallState flow that RevenueCat callbacks update. On
 * creation it requests customer info and offerings at once. Each callback copies only its own
 * fields, so the order in which they arrive doesn't matter. Restore and purchase refresh the
 * subscription flag, and purchasing sets isPurchasing around the store flow. The update method
 * separately marks onboarding as shown.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.paywall_screen

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrovex.habittracker.craft.your.tasks.PurchaseListener
import com.welrovex.habittracker.craft.your.tasks.habits.data.DataStoreManager
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PaywallViewModel @Inject constructor(   private val userPreferencesRepository: DataStoreManager
) : ViewModel() {
    /**
     * The UI only sees the read-only view below; every change goes through update, so concurrent
     * callbacks don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(PaywallState())
    val uiState = _uiState.asStateFlow()

    init {
        Purchases.sharedInstance.getCustomerInfoWith (
            // uhh something happened
            onError = {
                _uiState.update {
                    // A failed lookup is treated as not subscribed instead of left unknown.
                    it.copy(
                        isSubscribed = false
                    )
                }
            },
            onSuccess = { customerInfo ->
                _uiState.update {
                    // Subscribed means at least one entitlement is active, whichever it is.
                    it.copy(
                        isSubscribed = customerInfo.entitlements.hasActiveEntitlements()
                    )
                }
            }
        )
        Purchases.sharedInstance.getOfferingsWith(
            // uhh something happened
            onError = { error ->
                _uiState.update {
                    // Loading ends on failure too, so the screen can replace the spinner with the
                    // SDK's error message.
                    it.copy(
                        isLoadingOffers = false,
                        loadingOffersErrorr = error.message
                    )
                }
            },
            onSuccess = {
                it.current?.let { offering ->
                    _uiState.update {
                        // Only the current offering is kept; any other offerings returned are
                        // ignored.
                        it.copy(
                            isLoadingOffers = false,
                            loadingOffersErrorr = "",
                            offerings = offering
                        )
                    }
                } ?: run {
                    // Reached when the fetch succeeds but there is no current offering, so the UI
                    // still leaves the loading state and shows a message.
                    _uiState.update {
                            it.copy(
                                isLoadingOffers = false,
                                loadingOffersErrorr = "unsual error occured"
                            )
                    }
                }
            }
        )
    }

    fun restorePurchases(){
        // Failures leave the state untouched, so isSubscribed keeps its previous value.
        Purchases.sharedInstance.restorePurchasesWith (
            onError = { error ->
                // Restore errors are ignored
            },
            onSuccess = { customerInfo ->
                _uiState.update {
                    it.copy(
                        isSubscribed = customerInfo.entitlements.hasActiveEntitlements()
                    )
                }
            }
        )
    }
    fun purchasePackage(activity: Activity, packageToPurchase: Package, purchaseListener: PurchaseListener? = null) {
        // Set before the store flow starts so the UI can block repeated taps; each callback below
        // clears it.
        _uiState.update {
            it.copy(
                isPurchasing = true
            )
        }
        // The builder needs the Activity to host the store's purchase UI.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, packageToPurchase).build(),
            onError = { error, userCancelled ->
                // Handle purchase error
                if(userCancelled){
                    // Cancelling clears purchaseError, so a deliberate dismissal isn't shown as a
                    // failure.
                    Toast.makeText(activity, "User cancelled", Toast.LENGTH_SHORT).show()
                    _uiState.update {
                        it.copy(
                            isPurchasing = false,
                            purchaseError = "",
                            isSubscribed = false
                        )
                    }
                }else{
                    _uiState.update {
                        it.copy(
                            isPurchasing = false,
                            purchaseError = error.message,
                            isSubscribed = false
                        )
                    }
                }

            },
            onSuccess = { storeTransaction, customerInfo ->
                // Purchase was successful and the updated CustomerInfo object has the information reflecting the purchase.

                _uiState.update {
                    // Sets subscribed to true outright, while the listener below is told whether
                    // the returned entitlements are actually active.
                    it.copy(
                        isPurchasing = false,
                        purchaseError = "",
                        isSubscribed = true
                    )
                }
                purchaseListener?.onPurchaseCompleted(customerInfo.entitlements.hasActiveEntitlements())
                Toast.makeText(activity, "Purchase succeeded.}", Toast.LENGTH_SHORT).show()

            })


    }
    /**
     * Unrelated to purchases: writes the onboarding-shown flag on viewModelScope, so the write is
     * cancelled if the ViewModel is cleared while it is still running.
     */
    public fun update(){
        Log.d("onboarding", "update")
        viewModelScope.launch {
            userPreferencesRepository.updateIsOnBoardingShowed()
        }
    }


}
