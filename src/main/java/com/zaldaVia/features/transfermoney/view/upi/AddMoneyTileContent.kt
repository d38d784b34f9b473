/*
 * Draws the wallet balance tile: a row with the balance amount and its label on the left and an
 * add-cash button on the right. The amount comes from the view model's balance LiveData. Each
 * Finished result also writes the high-risk flag and KYC level into appUtils. When the button is
 * tapped, it checks KYC and risk on appUtils.userPreferences and either opens the KYC bottom sheet
 * on the hosting DashboardActivity or navigates to the add-money screen.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded

/**
 * The context must be a DashboardActivity, because the button's click casts it and would throw
 * ClassCastException for any other Context.
 */
internal class AddMoneyTileContent(
    private val modifier: Modifier,
    private val transferMoneyTilesViewModel: TransferMoneyTilesViewModel,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val context: Context,
) {
    @Composable
    fun Content() {
        Row(
            modifier = modifier.fillMaxWidth()
                .padding(start = 18.dp, top = 16.dp, end = 15.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The amount is kept across recompositions of this Column and starts at 0.0, so
                // 0.0 is formatted and shown until a Finished balance result arrives.
                var addedMoney by remember {
                    mutableStateOf<Double>(0.0)
                }
                // This stays null until the LiveData emits, and while it is null the let block
                // below is skipped and the previous amount remains.
                val getAddMoneyResponse by transferMoneyTilesViewModel.getBalanceResponse.observeAsState()

                // These writes run during composition, so they repeat on each recomposition while
                // the result is Finished. Writing the same amount again does not trigger a new
                // recomposition, because mutableStateOf compares values by equality by default.
                getAddMoneyResponse?.let {
                    when (it) {
                        is ApiResult.Finished -> {
                            // A null response or a null flag both count as not high risk, because
                            // only an explicit true sets the flag.
                            appUtils.setHighRiskUser((it.value as BalanceResponse?)?.isHighRiskUser == true)
                            appUtils.updateKycLevel((it.value as BalanceResponse?)?.kycLevel ?: "")
                            // A null response or a null walletBalance resets the shown amount to
                            // 0.0.
                            addedMoney = (it.value as BalanceResponse?)?.walletBalance ?: 0.0
                        }

                        else -> {}
                    }
                }

                    // Rounding and formatting of the amount are done by DueSummaryCommonBinding.
                    Text(
                        text = DueSummaryCommonBinding.getLowerRoundOffAmount(addedMoney),
                        color = colorResource(R.color.category_title),
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fonts,
                        style = TextStyle(
                            fontSize = 30.sp
                        )
                    )


                Text(
                    text = stringResource(R.string.wallet_balance),
                    modifier = Modifier.padding(top = 3.dp),
                    color = colorResource(R.color.subtitle_color),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts,
                    style = TextStyle(
                        fontSize = 12.sp
                    )
                )

            }
            // Both analytics events fire on every tap, before the KYC and risk check. The KYC
            // sheet opens if either check is true; otherwise the app navigates to add money and
            // records the extra add-money click event.
            Button(
                onClick = {
                    analyticsHelper.trackClickOnHomeScreenHeader("add cash")
                    analyticsHelper.trackEvents("wallet_balance_add")
                    if (isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences)) {
                        (context as DashboardActivity).showKycBottomSheet.value = true
                    } else {
                        // The add-money click event is tracked only on this path, after navigation
                        // starts.
                        AppNav.AddMoney.navigate(context, "ADD_MONEY")
                        analyticsHelper.trackAddMoneyWallClick()
                    }
                },
                modifier = Modifier.height(35.dp),
                colors = ButtonDefaults
                    .buttonColors(
                        backgroundColor = colorResource(R.color.store_cta),
                        disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
                    )
            ) {
                // The content description is what accessibility services read for the icon.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "add money",
                    tint = colorResource(R.color.white),
                    modifier = Modifier.padding(end = 6.dp)
                )
                Text(
                    text = AnnotatedString(stringResource(R.string.wallet_add_money_add_cash)),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    fontSize = 12.sp
                )
            }
        }
    }
}
