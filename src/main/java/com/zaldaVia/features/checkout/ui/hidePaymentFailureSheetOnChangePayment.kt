package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Hide bottom sheet */
@ExperimentalMaterialApi
suspend fun hidePaymentFailureSheetOnChangePayment(modalBottomSheetState: ModalBottomSheetState) {
    /** Hide Sheet */
    modalBottomSheetState.hide()
}
