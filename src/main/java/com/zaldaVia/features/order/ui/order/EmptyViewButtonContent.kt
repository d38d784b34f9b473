/*
 * Provides the label text for a button, from store_view_products, in bold 16sp using the
 * selected_filter_text_color resource and the shared fonts family.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Label with 15dp side padding and 11dp top and bottom padding around bold 16sp text.
 */
@Composable
internal fun emptyViewButtonContent() {
  // The padding belongs to the Text itself, so the content the button wraps is 30dp wider and 22dp
  // taller than the rendered string.
  Text(stringResource(R.string.store_view_products), modifier = Modifier.padding(start =
      15.dp, top = 11.dp, end = 15.dp, bottom = 11.dp), `color` =
      colorResource(R.color.selected_filter_text_color), fontSize = 16.sp, fontWeight = FontWeight.Bold,
      fontFamily = fonts)
}
