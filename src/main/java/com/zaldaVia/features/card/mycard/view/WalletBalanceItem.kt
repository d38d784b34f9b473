/*
 * Builds the wallet balance row, switching on tabIndex: tab 0 shows the individual wallet with the
 * add money option, and any other index shows the corporate balance under a title that begins with
 * the company name. Both amounts go through getLowerRoundOffAmount before display, and the button
 * always gets an AddMoneyClickAction.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

@Composable
fun LazyItemScope.WalletBalanceItem(
  tabIndex: Int,
  screenState: MyRaltevoCardScreenState,
  analyticsHelper: AnalyticsHelper,
  appUtils: AppUtils,
  context: Context,
) {
  val isIndividual = tabIndex == 0
  // Only an explicit true enables NCMC; a null udioCardResponse or a null flag yields false.
  val isNcmcEnabled = screenState.udioCardResponse?.ncmcEnabled == true
  // tabIndex 0 reads the individual wallet response, while for example tabIndex 1 reads
  // corporateWalletBalance instead.
  val walletText = if (tabIndex == 0) {
    DueSummaryCommonBinding.getLowerRoundOffAmount(screenState.walletBalanceResponse.value?.balance.orZero())
  } else {
    DueSummaryCommonBinding.getLowerRoundOffAmount(screenState.corporateWalletBalance.value)
  }
  val title = if (tabIndex == 0) {
    stringResource(id = R.string.wallet_balance)
  } else {
    "${screenState.corporateCompanyName.value} ${stringResource(id = R.string.corporate_wallet_balance)}"
  }
  MyCardWalletBalanceView(
    showAddMoney = isIndividual,
    ncmcEnabled = isNcmcEnabled,
    amount = walletText,
    subTitleText = title,
    description = screenState.walletBalanceResponse.value?.description.orEmpty(),
    onButtonClicked = AddMoneyClickAction(analyticsHelper, appUtils, context)
  )
}
