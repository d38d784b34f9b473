package com.zaldaVia.features.walletpayment.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/**
 * Held as one top-level lambda, so every use passes the same object. It shares hint color, 13.sp
 * and nunito600 with the other three labels here; keep them matching.
 */
private val cardNumberLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_card_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
/**
 * Same styling as the card number label. The string is resolved during composition, so it follows
 * the current locale.
 */
private val expiryDateLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_expiry_date),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
/**
 * Same string resource as walletCvvLabel, which sets no hint color.
 */
private val cvvLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_cvv_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
private val nameOnCardLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.payment_name_on_card),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600
    )
}
