/*
 * Builds the transfer-money screen in Compose. A toolbar wired to the back callback sits above a
 * vertically scrolling column holding the add-money tile, the VPA address view, a marketing
 * banner, the transfer grid and a transaction-history row. The class takes the back action, an
 * AppUtils instance and a Context, and its invoke composable draws everything. The appUtils and
 * context fields are used only by the history row's click, which logs an analytics event and then
 * opens either the hybrid app or the wallet activity.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.common.offer.data.MarketingBanners
import com.zaldaVia.features.common.offer.view.MarketingBannerView
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

internal class TransferMoneyTilesScreenContent(
    private val onBackPressed: () -> Unit,
    private val appUtils: AppUtils,
    private val context: Context
) {
    /**
     * Declared as an operator so callers can render the screen by calling the instance like a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        Column {
            TransferMoneyToolbar(
                stringResource(R.string.transfer_money),
                onBackPressed
            )
            // The toolbar sits outside this scrolling column, so it stays fixed while the content
            // scrolls. rememberScrollState keeps the scroll position across recompositions.
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                AddMoneyTile(
                    Modifier.padding(bottom = 10.dp)
                )

                VpaAddressView()

                // The banner slot is chosen by the TRANSFER_MONEY_SCREEN type. It is inset 15dp on
                // each side with a 10dp gap above and no bottom padding.
                MarketingBannerView(
                    MarketingBanners.TRANSFER_MONEY_SCREEN.type,
                    Modifier.fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            top = 10.dp,
                            end = 15.dp
                        )
                )

                TransferMoneyGridView()
                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                // The 16dp horizontal padding and the clickable are applied before the background
                // and border, so the touch area and the rounded shape both sit inside that outer
                // margin. The trailing padding adds 16dp by 10dp of space between the border and
                // the text and icon.
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = ComposeUtils.roundedBorder(
                        8f,
                        ComposeUtils.roundedBackground(8f, Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .clickable {
                                // The click is logged before the branch, so it is recorded
                                // whichever screen opens.
                                appUtils.analyticsPostClickEvent(Event.key_click_trans_history)
                                context.apply {
                                    // The hybrid app opens only on a Google wallet build whose
                                    // connect-keys option is not HYBRID. Every other case opens
                                    // the wallet activity with the DEFAULT fragment.
                                    if (AppUtils.isGoogleWalletBuild() && ProviderKey.connectKeysClickOption() != ConnectKeys.Option.HYBRID)
                                        AppUtils.launchHybridApp(this, MerchantTileType.TRANSACTION_HISTORY)
                                    else AppUtils.openWalletActivity(
                                        this,
                                        WalletFragmentType.DEFAULT
                                    )
                                }
                            }, Color(0xCCDEE7FC)),
                        1.dp,
                        Color(0x1A6998EF)
                    )
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.view_transaction_history),
                        fontSize = 12.sp,
                        fontFamily = nunito600
                    )
                    // The null description leaves this icon out of accessibility, since the text
                    // beside it already names the action.
                    Image(
                        painter = painterResource(id = R.drawable.ic_view_transaction_history),
                        contentDescription = null
                    )
                }

                // This trailing 80dp space is the last item inside the scrolling column.
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}
