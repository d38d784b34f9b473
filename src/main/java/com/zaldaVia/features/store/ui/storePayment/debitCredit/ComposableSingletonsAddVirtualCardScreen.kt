/*
 * Holds four fixed composable lambdas, each drawing the grey hint text for one card-entry field:
 * card number, expiry date, CVV and name on card. Each takes its text from a string resource and
 * its color from the shared hint color, at 13 sp in nunito600.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/**
 * Being vals of an object, each lambda is made once and the same instance is handed to every
 * caller; internal limits callers to this module.
 */
object ComposableSingletonsAddVirtualCardScreen {
  /**
   * Text and color resources are looked up each time the lambda composes, not once when it is
   * stored.
   */
  internal val cardNumberHint: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.payment_card_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600,
    )
  }

  internal val expiryDateHint: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.payment_expiry_date),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600,
    )
  }

  internal val cvvNumberHint: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.payment_cvv_number),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600,
    )
  }

  internal val nameOnCardHint: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.payment_name_on_card),
        color = colorResource(R.color.color_text_hint),
        fontSize = 13.sp,
        fontFamily = nunito600,
    )
  }
}
