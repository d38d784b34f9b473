package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.theme.getNunito700
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R

/**
 * Composable lambdas kept as singletons so each is created once and reused across recompositions
 * instead of being reallocated. shimmerBox draws a shimmer placeholder box; addMoneyLabel is a centered,
 * wrap-width "Add money" label.
 */
object ComposableSingletonsTransferMoneyLandingScreenKt {
  // Shimmer placeholder box
  internal val shimmerBox: @Composable () -> Unit = {
    Box(modifier = ComposeUtils.heightFillMaxWidth(50f, Modifier, 0.0f, 1).background(shimmerConfigure()))
  }

  // "Add money" button label
  internal val addMoneyLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.add_money), modifier = Modifier.wrapContentWidth(),
        color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold,
        fontFamily = getNunito700(), textAlign = TextAlign.Center)
  }
}
