/*
 * Holds four reusable composable lambdas for the bank-detail form: three 12 sp labels sharing the
 * fonts family and one tinted down-arrow icon. Each lambda resolves its resource only when invoked
 * inside a composition, and because the fields are mutable singleton state, reassigning one
 * changes it for every later caller.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal object BankDetailScreenSingletons {
  @JvmField
  internal var selectBankLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.select_bank), fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.Normal)
  }

  @JvmField
  internal var downArrowIcon: @Composable () -> Unit = @Composable {
    // The content description is null, so accessibility services treat the arrow as decorative.
    Icon(painterResource(R.drawable.ic_down_arrow),contentDescription = null, tint = colorResource(R.color.store_light_gray_text))
  }

  @JvmField
  internal var accountNumberLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.txt_account_number), fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.Normal)
  }

  @JvmField
  internal var ifscCodeLabel: @Composable () -> Unit = @Composable {
    Text(stringResource(R.string.ifsc_code), fontFamily = fonts, fontSize = 12.sp, fontWeight = FontWeight.Normal)
  }
}
