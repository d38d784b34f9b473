/*
 * Defines the content of the summary bottom sheet's continue-to-pay button as one shared
 * composable lambda. Its RowScope receiver lets it fill a Row-based slot such as a Button's
 * content, where it lays out a secure-payment image, an 8 dp gap and a centred label from left to
 * right.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

object ComposableSingletonsRBPSummaryBottomSheet {
  /**
   * The image's content description is null, so accessibility services treat it as decorative and
   * rely on the label text beside it.
   */
  internal val continueToPayButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_secure_payment),
        contentDescription = null,
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(id = R.string.continue_to_pay_button_txt),
        modifier = Modifier,
        color = Color.Black, fontSize = 16.sp, fontFamily = nunito700,
        textAlign = TextAlign.Center,
    )
  }
}
