/*
 * Builds the transit wallet balance row: a 10f spacer, then a balance view fed from the second
 * element of screenState's transitBalanceResponse pair, with a TransitWalletClickAction that
 * receives the same active flag, context and appUtils.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.utils.AppUtils

@Composable
fun LazyItemScope.TransitWalletBalanceItem(
  isTransitWalletActive: Boolean?,
  screenState: MyRaltevoCardScreenState,
  context: Context,
  appUtils: AppUtils
) {
  ComposeUtils.heightSpacer(10f, Modifier)
  val balanceResponse =
    screenState.transitBalanceResponse.value.second
  // The balance is printed after the rupee sign with no rounding, so a balance of 250 gives "₹
  // 250"; a null response still passes through orZero.
  val balanceText = "₹ ${balanceResponse?.balance.orZero()}"
  MyCardTransitBalanceView(
    isTransitWalletActive = isTransitWalletActive,
    amount = balanceText,
    description = balanceResponse?.description.orEmpty(),
    onButtonClicked = TransitWalletClickAction(isTransitWalletActive, context, appUtils)
  )
}
