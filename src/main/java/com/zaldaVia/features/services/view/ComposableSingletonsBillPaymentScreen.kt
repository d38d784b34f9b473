/*
 * Holds shared composable lambdas for the bill payment screen: a back-arrow icon and a lazy-list
 * item that shows the coin and balance tile.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.features.kyc.view.CommonCoinAndBalanceTile
import com.zaldaVia.mobile.R

object ComposableSingletonsBillPaymentScreen {
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_back_black), "")
  }

  /**
   * Its LazyItemScope receiver means it can only serve as a lazy list item body; the tile gets
   * null and true as its two arguments.
   */
  internal val balanceTileItem: @Composable LazyItemScope.() -> Unit = {
    CommonCoinAndBalanceTile(null, true)
  }
}
