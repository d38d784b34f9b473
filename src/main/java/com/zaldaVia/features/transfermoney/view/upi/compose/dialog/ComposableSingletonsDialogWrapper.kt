package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.runtime.Composable

/**
 * object to hold lambda
 *
 */
internal object ComposableSingletonsDialogWrapperKt {
    /**
     * preview bottom base dialog
     *
     */
    val bottomBaseDialogPreview: @Composable () -> Unit = {
        Preview_BottomBaseDialog()
    }
}
