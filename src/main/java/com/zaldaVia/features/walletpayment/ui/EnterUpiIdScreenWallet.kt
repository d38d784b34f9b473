package com.zaldaVia.features.walletpayment.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/**
 * Smaller at 11.sp and with no color set, so it takes the surrounding content color.
 */
private val upiIdLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.upi_id),
        fontSize = 11.sp,
        fontFamily = nunito600
    )
}
