/*
 * Holds label slots for the send-money landing screen's input fields; each lambda draws one string
 * resource as 12sp, normal-weight, justified text in the shared app font. Because they are
 * top-level values, each lambda is created once, so every recomposition passes the same instance
 * to the slot that receives it.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@JvmField
internal val enterMobileNumberLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_mobile_number),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fonts,
        textAlign = TextAlign.Justify,
    )
}

@JvmField
internal val enterAmountLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.transfer_enter_amount),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fonts,
        textAlign = TextAlign.Justify,
    )
}

@JvmField
internal val messageOptionalLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.message_optional_text),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fonts,
        textAlign = TextAlign.Justify,
    )
}
