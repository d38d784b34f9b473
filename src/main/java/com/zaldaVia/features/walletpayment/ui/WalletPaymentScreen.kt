/*
 * Two small composable lambdas. checkIcon draws the blue check image with 10dp start padding at
 * 17dp, and its AnimatedVisibilityScope receiver lets it serve directly as AnimatedVisibility
 * content. walletCvvLabel renders the CVV label text at 13sp semibold for a text field's label
 * slot.
 */
package com.zaldaVia.features.walletpayment.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

private val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_check_blue),
        contentDescription = "",
        modifier = Modifier
            .padding(start = 10.dp)
            .size(17.dp)
    )
}

private val walletCvvLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_cvv_number),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
