/*
 * Draws the small hint caption from tell_us_more in 11sp regular weight, using the shared fonts
 * family and the hint color.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Content slot with no parameters besides the composer: shows the hint label.
 */
@Composable
internal fun CancelItemHintLabel() {
  // Size, weight and font are fixed here. Only the text and color come from resources, so only
  // those can vary with configuration.
  Text(stringResource(R.string.tell_us_more), `color` = colorResource(R.color.color_text_hint),
      fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily =
      fonts)
}
