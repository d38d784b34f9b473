package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/** Hide bottom sheet */
@ExperimentalMaterialApi
suspend fun hidePaymentFailureSheetOnCancel(modalBottomSheetState: ModalBottomSheetState) {
    /** Hide Sheet */
    modalBottomSheetState.hide()
}
