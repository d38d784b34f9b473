/*
 * Draws the wallet balance header as one row, with a label on the left and the balance amount
 * pushed to the right edge. The label depends on whether the card is a corporate one, and
 * DueSummaryCommonBinding formats the amount. Because an instance is an object of a composable
 * function type, it can be passed wherever a composable lambda slot is expected.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.mobile.R

class BalanceHeaderContent(
    private val isCorporateCard: Boolean,
    private val balance: Double,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The padding arguments run start, top, end, bottom, so the row is inset 17dp at the start
        // and 20dp on the other sides.
        Row(
            modifier = Modifier.padding(17.dp, 20.dp, 20.dp, 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val label =
                if (isCorporateCard) stringResource(R.string.corporate_wallet_balance)
                else stringResource(R.string.my_card_general_wallet_balance)

            Text(
                text = label,
                color = colorResource(R.color.raltevo_brand_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The label is measured first, so fillMaxWidth here takes only the width that is left
            // over, and End arrangement right-aligns the amount within it.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                Text(
                    text = DueSummaryCommonBinding.getLowerRoundOffAmount(balance),
                    color = colorResource(R.color.category_title),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    }
}
