package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.runtime.Composable

/**
 * object to hold lambda
 *
 */
internal object ComposableSingletonsDialogWrapperKt {
    /**
     * lambda1 preview bottom base dialog
     *
     */
    val lambda1: @Composable () -> Unit = {
        Preview_BottomBaseDialog()
    }
}
