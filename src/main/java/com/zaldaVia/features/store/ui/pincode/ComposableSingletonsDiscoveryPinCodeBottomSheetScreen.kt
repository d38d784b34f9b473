/*
 * Keeps two fixed composable lambdas for the pincode bottom sheet so callers can pass them as slot
 * content: a placeholder for the input field and a label inside the check button's row. Both draw
 * Text from string and color resources at 14 sp in the shared font family. The placeholder uses
 * normal weight and grey, and the label uses bold and white.
 */
package com.zaldaVia.features.store.ui.pincode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Because this is an object, each lambda is created once and reused by every caller instead of
 * being rebuilt.
 */
internal object ComposableSingletonsDiscoveryPinCodeBottomSheetScreen {
  // Placeholder text of the pincode input field.
  internal val pinCodeHint: @Composable () -> Unit = {
      Text(
          text = stringResource(R.string.store_pincode_hint),
          color = colorResource(R.color.transaction_item_grey),
          fontSize = 14.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fonts,
      )
  }

  // Label of the pincode check button.
  internal val checkButtonLabel: @Composable RowScope.() -> Unit = {
      Text(
          text = stringResource(R.string.store_pincode_check),
          color = colorResource(R.color.white),
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
          fontFamily = fonts,
      )
  }
}
