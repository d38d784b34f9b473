/*
 * Holds one shared, stateless composable that draws the PIN code label as 12 sp text in the
 * Nunito700 font, so any screen can reuse the same instance.
 */
package com.zaldaVia.features.kyc.basicdetails.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.mobile.R

public object ComposableSingletonsBasicDetailScreen {
  internal val pinCodeLabel: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(R.string.kyc_pin_code),
      fontSize = 12.sp,
      fontFamily = Nunito700
    )
  }
}
