/*
 * Closes the bottom sheet, then shows the progress dialog and places the order with the given
 * mPin.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun placeOrderAfterHide(
    bottomSheetState: ModalBottomSheetState,
    screenState: OrderSummaryScreenModel,
    epPaymentViewModel: EPPaymentViewModel,
    mPin: String,
) {
    // hide() suspends until the sheet is gone, so the dialog and the order request start only
    // afterwards, and if hiding is cancelled, neither runs.
    bottomSheetState.hide()
    screenState.showProgressDialog()
    epPaymentViewModel.placeOrder(mPin)
}
