/*
 * Keeps one shared composable placeholder for the bank search field; being a mutable singleton
 * field, reassigning it changes it for every later caller.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

internal object BankListingScreenSingletons {
  @JvmField
  internal var searchPlaceholder: @Composable () -> Unit = @Composable {
    // The hex gray goes through parseColor each time the lambda composes.
    Text(stringResource(R.string.search), fontFamily = fonts, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = "#C2C2C2".parseColor())
  }
}
