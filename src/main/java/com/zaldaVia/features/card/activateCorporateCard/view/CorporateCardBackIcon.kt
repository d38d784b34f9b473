/*
 * Draws the back-arrow drawable as a Compose icon with an empty content description.
 */
package com.zaldaVia.features.card.activateCorporateCard.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

@Composable
fun CorporateCardBackIcon() {
  Icon(
    painterResource(R.drawable.ic_arrow_back_black),
    contentDescription = ""
  )
}
