/*
 * Passes its title, description, optional drawable id and back callback unchanged to
 * RaltevoPlusErrorScreen.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.runtime.Composable

@Composable
fun RaltevoPlusErrorFlow(
  title: String,
  des: String,
  drawableInt: Int?,
  onBackPressed: () -> Unit
) {
  RaltevoPlusErrorScreen(
    title = title,
    des = des,
    drawableId = drawableInt,
    onBackPressed = onBackPressed
  )
}
