/*
 * Holds shared composable lambdas for a bottom sheet: an empty content block and two button
 * labels, each a centred, bold 16 sp string resource. The labels take a RowScope receiver, so they
 * fit row-scoped slots such as button content, but their bodies use nothing from that scope.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R

public object ComposableSingletonsPanBottomSheet {
  /**
   * Draws nothing, for slots that require content but should stay blank.
   */
  internal val emptyContent: @Composable () -> Unit = @Composable {

  }

  internal val notNowButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    // The colour is fixed rather than read from the theme, so this text looks the same under any
    // theme.
    Text(
      text = stringResource(R.string.no_not_now),
      modifier = Modifier.padding(10.dp),
      style = TextStyle(
        color = Color(0xFF000000),
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        letterSpacing = 0.5.sp,
        textAlign = TextAlign.Center
      )
    )
  }

  /**
   * Styled identically to notNowButtonLabel so both actions look alike; change them together.
   */
  internal val continueButtonLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.got_it_continue),
      modifier = Modifier.padding(10.dp),
      style = TextStyle(
        color = Color(0xFF000000),
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        letterSpacing = 0.5.sp,
        textAlign = TextAlign.Center
      )
    )
  }
}
