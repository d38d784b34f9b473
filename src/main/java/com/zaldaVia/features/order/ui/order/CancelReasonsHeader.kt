/*
 * Draws the heading block for the cancellation reasons list: a small bold label, then a full-width
 * divider in the grey border color. It takes no parameters and holds no state, and
 * ComposableSingletonsCancelReasonsScreen.headerItem calls it as a lazy list item.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
internal fun CancelReasonsHeader() {
  // The label is inset 19 dp at start, 20 dp above and 15 dp below, and is drawn at 11 sp with 1
  // sp letter spacing.
  Text(stringResource(R.string.ep_reasons_for_cancellation), modifier =
      Modifier.padding(start = 19.dp, top = 20.dp, bottom = 15.dp), `color` =
      colorResource(R.color.black), fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily =
      fonts, textAlign = TextAlign.Center, style = TextStyle(letterSpacing =
      1.sp))
  // The divider spans the full width at 1 dp tall and comes after the label, so it separates the
  // heading from what follows.
  Divider(modifier = Modifier.fillMaxWidth().height(1.dp), `color` =
      colorResource(R.color.grey_border_color))
}
