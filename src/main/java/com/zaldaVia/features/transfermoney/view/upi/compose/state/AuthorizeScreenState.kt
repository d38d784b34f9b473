/*
 * Turns API results from the authorise-requests flow into UI effects: bottom sheets, progress
 * dialogs, list refreshes and navigation. handleMPinError maps a response code to a sheet given to
 * openSheet. The two collect handlers react to an ApiResult and call refreshRequests once a
 * finished result carries a value. The progress dialog is global state held by DialogUtils:
 * decline shows it on Loading and hides it on Finished, and MPIN errors hide it whenever a
 * response arrives.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.CollectActionResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.viewmodel.AuthoriseRequestsViewModel
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.DialogUtils

class AuthorizeScreenState: ErrorScreenState() {

    fun handleMPinError(
        openSheet: (AuthoriseRequestsViewModel.BottomSheetType) -> Unit,
        value: GenericResponse<*>?,
        closeSheet: (String) -> Unit,
    ) {
        // Progress is hidden only when a response exists, so a null value leaves any open dialog
        // showing.
        value?.let {
            DialogUtils.dismissProgress()
        }
        // Codes not listed below, and a null value, open no sheet.
        when (value?.code) {
            2343499, 100054 -> {
                openSheet(
                    AuthoriseRequestsViewModel.BottomSheetType.TwoFABottomSheet(
                        value.message, null, closeSheet
                    )
                )
            }

            // Same sheet as above, but with the MPIN failed-to-set-up view type.
            100532, 424771 -> {
                openSheet(
                    AuthoriseRequestsViewModel.BottomSheetType.TwoFABottomSheet(
                        value.message,
                        WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW,
                        closeSheet
                    )
                )
            }

            100113 -> {
                openSheet(AuthoriseRequestsViewModel.BottomSheetType.RequestTimeOut)
            }
        }
    }

    fun onCollectApproveAction(
        context: Context,
        collectActionResponse: ApiResult<UpiPayPollingResponse>?,
        refreshRequests: () -> Unit,
    ) {
        when (collectActionResponse) {
            is ApiResult.Finished -> {
                // A finished result with a null value neither refreshes nor navigates, and
                // navigation also needs the context to be a DashboardActivity.
                collectActionResponse.value?.let {
                    refreshRequests.invoke()
                    (context as? DashboardActivity)?.let {
                        AppNav.UpiTransactionStatusScreen.navigate(
                            it,
                            collectActionResponse.value,
                            appNav = AppNav.AuthoriseRequests.route
                        )
                    }
                }
            }

            else -> {}
        }
    }

    fun onCollectDeclineAction(
        context: Context,
        collectActionResponse: ApiResult<CollectActionResponse>?,
        refreshRequests: () -> Unit,
    ) {
        when (collectActionResponse) {
            is ApiResult.Finished -> {
                // Dismissed before the value is checked, so the spinner shown on Loading is
                // cleared even when the value is null.
                DialogUtils.dismissProgress()
                collectActionResponse.value?.let {
                    refreshRequests.invoke()
                }
            }

            ApiResult.Loading -> {
                (context as? AppCompatActivity)?.let {
                    DialogUtils.showProgress(it, "")
                }
            }

            null -> {}
        }
    }
}
