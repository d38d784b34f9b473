/*
 * Renders a centred tab title in bold 15sp nunito700 text, where only the colour changes between
 * the selected and unselected state.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@Composable
fun SelectableTabLabel(
  isSelected: Boolean,
  label: String
) {
  // Colour is the sole selection cue; for example isSelected = false picks store_light_gray_text.
  val textColor =
    if (isSelected) colorResource(id = R.color.category_title) else colorResource(id = R.color.store_light_gray_text)
  Text(
    text = label, color = textColor,
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = nunito700,
    textAlign = TextAlign.Center
  )
}
