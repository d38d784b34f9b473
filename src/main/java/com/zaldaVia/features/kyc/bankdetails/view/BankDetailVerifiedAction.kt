/*
 * Handles the bank-verified action by closing the verification status sheet. It then routes to
 * video KYC when screen state requires it, and otherwise to device binding, with the UPI setup
 * complete screen as the destination.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import android.content.Context
import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

internal class BankDetailVerifiedAction(
    private val screenState: BankDetailsScreenState,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        screenState.isBankVerificationStatusBottomSheet.value = false
        // The context must be a DashboardActivity in both branches, or the cast throws.
        if (screenState.videoKycRequired.value) {
            AppNav.VideoKycScreen.navigate(
                context as DashboardActivity,
                screenState.kycApplicationId.value,
                screenState.canSkipVideoKyc.value
            )
        } else {
            (context as DashboardActivity).navigateTo(
                AppNav.DeviceBindingScreen,
                "destination" to AppNav.UpiSetupCompleteScreen.route,
                "is_device_binding_full_screen" to true
            )
        }
    }
}
