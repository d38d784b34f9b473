package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * One loan repayment option row: icon, title and a check image that shows whether it is chosen.
 * The row is chosen when its title matches the selected option's title.
 */
@Composable
fun MorePaymentOptionLRItem(data: MorePaymentOptionLRItemData) {
    val isSelected = remember { MorePaymentOptionLRSelectedState() }
    PaymentOptionRow(data.paymentOption, data.selectedPaymentOptions, isSelected, MorePaymentOptionLRClickAction(data, isSelected),
        PaddingValues(data.startPadding, data.topPadding, data.endPadding, data.bottomPadding), data.imagePlaceHolderId)
}
