/*
 * Holds two fixed label lambdas that draw string resources as 12sp normal-weight text in the
 * shared fonts family. Because they are vals in an object, each is built once and any screen can
 * pass the same instance to a no-argument composable slot.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal object ComposableSingletonsBankDetailsScreen {
  /**
   * Reused as the same instance on every recomposition, so it is not rebuilt each time the caller
   * recomposes.
   */
  val accountNumberLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.txt_account_number),
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fonts
      )
  }
  val ifscLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.raltevo_plus_ifsc),
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fonts
      )
  }
}
