/*
 * Draws the refund details heading that ComposableSingletonsOrderDetailsScreen.refundHeaderItem
 * places in the order details list. It takes no parameters, and its text, color and font come from
 * resources and the shared fonts family.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
internal fun RefundHeader() {
  // Modifier order matters here: the first 6 dp of top padding comes before the background, so
  // that strip stays transparent, and the white area then adds 19 dp at start and 16 dp on top.
  // The text therefore begins 22 dp below the item's top edge and 19 dp in from its start.
  Column(modifier = Modifier.fillMaxWidth().padding(top = 6.dp).background(`color` =
      Color.White).padding(start = 19.dp, top = 16.dp, end = 0.dp), horizontalAlignment =
      Alignment.Start, verticalArrangement = Arrangement.Top) {
    // The heading is set at 18 sp semibold in the black heading color.
    Text(stringResource(R.string.refund_details), style = TextStyle(`color` =
        colorResource(R.color.black_heading_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = fonts))
  }
}
