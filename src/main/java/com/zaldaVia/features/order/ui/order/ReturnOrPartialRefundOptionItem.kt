/*
 * Draws the refund choice in the return or partial refund list, used through
 * ComposableSingletonsReturnOrPartialScreen.refundOptionItem. It has no parameters, so the title,
 * the subtitle and the flag it passes to the tile stay the same on every composition.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.ui.common.RadioOptionTileWithSubtitle
import com.zaldaVia.mobile.R

@Composable
internal fun ReturnOrPartialRefundOptionItem() {
  // The white background covers only the column's own bounds, which wrap the tile because no width
  // modifier is given.
  Column(modifier = Modifier.background(`color` = Color.White), horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top) {
    // The title and subtitle come from the refund and refund_summary strings, and the last
    // argument is always true.
    RadioOptionTileWithSubtitle(stringResource(R.string.refund),
        stringResource(R.string.refund_summary), {
    }, true)
  }
}
