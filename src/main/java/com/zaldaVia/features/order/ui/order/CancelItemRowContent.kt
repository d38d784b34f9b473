/*
 * Supplies the bold, centered ep_cancel_product title. As a RowScope extension, it can be called
 * only inside a Row's content lambda.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Row content that ignores its RowScope; only the changed bits decide whether it skips.
 */
@Composable
internal fun RowScope.CancelItemRowContent() {
  // Color.Black is hard-coded, so this title does not follow color resources the way the sibling
  // labels do.
  Text(stringResource(R.string.ep_cancel_product), `color` = Color.Black, fontSize = 14.sp,
      fontWeight = FontWeight.Bold, fontFamily = fonts, textAlign = TextAlign.Center)
}
