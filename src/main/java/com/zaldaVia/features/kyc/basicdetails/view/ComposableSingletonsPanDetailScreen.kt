/*
 * Holds shared, stateless composable lambdas for the PAN detail screen: two semi-bold 12 sp text
 * labels and an icon drawn from a drawable resource.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

public object ComposableSingletonsPanDetailScreen {
  internal val panHeaderLabel: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(R.string.pan_details_pan_header),
      fontSize = 12.sp,
      fontWeight = FontWeight.W600
    )
  }

  internal val dobLabel: @Composable () -> Unit = @Composable {
    // Unlike panHeaderLabel, this label also sets the fonts family and justified alignment, which
    // only takes effect when the text wraps onto several lines.
    Text(
      text = stringResource(R.string.dob_pan),
      fontSize = 12.sp,
      fontWeight = FontWeight.W600,
      fontFamily = fonts,
      textAlign = TextAlign.Justify
    )
  }

  internal val dobIcon: @Composable () -> Unit = @Composable {
    // With a null contentDescription, accessibility services treat the icon as decorative and skip
    // it.
    Icon(painter = painterResource(R.drawable.ic_pan_dob), contentDescription = null)
  }
}
