/*
 * Bundles what one payment option row needs: the option, the currently selected option, a
 * selection callback taking an option and a flag, padding for each side and a placeholder
 * drawable. Defaults mean callers only have to supply the selected option, payment type, option
 * and callback.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState
import com.zaldaVia.mobile.R

data class MorePaymentOptionLRItemData(

    val screenState: LoanRepaymentScreenState? = null,
    val selectedPaymentOptions: WalletPaymentOptions?,
    val paymentType: String,
    val paymentOption: WalletPaymentOptions,
    val isSinglePaymentOption: Boolean = true,
    val topPadding: Dp = 0.dp,
    val startPadding: Dp = 0.dp,
    val endPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
    val onPaymentOptionSelected: (WalletPaymentOptions, Boolean) -> Unit,
    val imagePlaceHolderId: Int = R.drawable.ic_raltevo_grey
)
