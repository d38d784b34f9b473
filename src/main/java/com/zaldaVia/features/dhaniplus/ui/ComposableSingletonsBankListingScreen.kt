/*
 * Provides one shared search label: 12sp normal-weight text from the search string resource, in
 * the shared fonts family. Every caller gets the same lambda instance.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal object ComposableSingletonsBankListingScreenKt {
  /**
   * stringResource resolves the text on each composition, so the label follows the current locale
   * and configuration.
   */
  val searchLabel : @Composable () -> Unit = @Composable {
      Text(
          text = stringResource(id = R.string.search),
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal,
          fontFamily = fonts
      )
  }
}
