package com.zaldaVia.features.walletpayment.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

/**
 * The arrow carries an empty string as its contentDescription, not null.
 */
private val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}
