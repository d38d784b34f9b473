/*
 * Bundles everything one payment option row needs into a single immutable value: the option and
 * the currently selected one, a type label, four paddings, a selection callback and a default
 * drawable resource.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.checkout.ui.PaymentScreenState
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.mobile.R

data class MorePaymentOptionItemData(
    val screenState: PaymentScreenState? = null,
    val selectedPaymentOptions: WalletPaymentOptions?,
    val paymentType: String,
    val paymentOption: WalletPaymentOptions,
    val isSinglePaymentOption: Boolean = true,
    val topPadding: Dp = 0.dp,
    val startPadding: Dp = 0.dp,
    val endPadding: Dp = 0.dp,
    val bottomPadding: Dp = 0.dp,
    val onPaymentOptionSelected: (walletPaymentOptions: WalletPaymentOptions, isCheckBoxSelected: Boolean) -> Unit,
    val imagePlaceHolderId: Int = R.drawable.ic_raltevo_grey
)
