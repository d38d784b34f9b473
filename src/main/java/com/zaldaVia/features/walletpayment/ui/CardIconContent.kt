/*
 * Returns a composable lambda that shows the icon for the current card network, looked up through
 * AddMoneyUtils.getIcon, only while the screen state marks the icon as visible.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zaldaVia.features.addmoney.view.AddMoneyUtils

@Suppress("MagicNumber")
internal fun CardIconContent(data: AddCardViewData): @Composable () -> Unit = {
    if (data.screenState.isCardIconVisible.value) {
        Image(
            painter = painterResource(id = AddMoneyUtils.getIcon(data.screenState.cardNetwork.value)),
            contentDescription = null
        )
    }
}
