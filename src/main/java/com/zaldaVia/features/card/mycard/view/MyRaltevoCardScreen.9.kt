package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

@Composable
private fun TransactionHistoryTile(
    modifier: Modifier = Modifier,
    corporateWalletBalance: Double = 0.0,
    isCorporateTransaction: Boolean = false
) {
    // The cast throws ClassCastException if this tile is hosted by any Context other than
    // DashboardActivity.
    val activity = LocalContext.current as DashboardActivity
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(size = 10.dp),
        backgroundColor = "#EFF3FE".parseColor(),
        elevation = 0.dp,
        border = BorderStroke(
            width = 0.8.dp,
            color = "#1A7D7D7D".parseColor()
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = transactionHistoryClick(activity, isCorporateTransaction, corporateWalletBalance))
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_wallet_blue),
                contentDescription = ""
            )

            // The weight takes the free width so the view-all label sits at the trailing edge.
            Text(
                text = stringResource(R.string.transaction_history),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            Text(
                text = stringResource(R.string.view_all),
                color = "#5B86F2".parseColor(),
                fontSize = 11.sp,
                fontFamily = Nunito600
            )
        }
    }
}

/**
 * Shorter than 16 characters falls back to the dummy masked number. Groups one to three come from
 * the first 12 characters and the last group from the final 4, so longer input drops the middle
 * characters. For example, "1234567812345678" gives the groups 1234, 5678, 1234 and 5678.
 */
private fun getCardNumber(context: Context, cardNumber: String): String {
    return if (cardNumber.length >= 16) {
        val a1 = cardNumber.substring(0, 4)
        val a2 = cardNumber.substring(4, 8)
        val a3 = cardNumber.substring(8, 12)
        val last4 = cardNumber.substring(cardNumber.length - 4)
        String.format(context.getString(R.string.card_number_format), a1, a2, a3, last4)
    } else {
        context.getString(R.string.masked_dummy_card_number)
    }
}

/**
 * Null, empty or fewer than 16 characters gives the dummy masked number. Otherwise the two middle
 * groups become the placeholder string.
 */
private fun getMaskedCardNumber(context: Context, cardNumber: String? = ""): String {
    val mask = context.getString(R.string.card_placeholder)
    val finalMaskedCardNumber: String
    if (!cardNumber.isNullOrEmpty() && cardNumber.length >= 16) {
        // only the first 4 and the last 4 digits stay visible
        val a1 = cardNumber.substring(0, 4)
        val last4 = cardNumber.substring(cardNumber.length - 4)
        finalMaskedCardNumber =
            String.format(
                context.getString(R.string.card_number_format),
                a1,
                mask,
                mask,
                last4
            )
    } else {
        finalMaskedCardNumber = context.getString(R.string.masked_dummy_card_number)
    }
    return finalMaskedCardNumber
}

@Composable
private fun rememberRaltevoCardScreenState(
    context: Context,
    response: GetCardResponse,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    viewModel: MyCardViewModel,
    analyticsHelper: AnalyticsHelper,
    activityFinisher: (String) -> Unit
): MyRaltevoCardScreenState {
    // There are no remember keys, so the state is built once, and later values of response,
    // viewModel or activityFinisher are ignored while this call stays in composition.
    return remember {
        MyRaltevoCardScreenState(
            context = context,
            response = response,
            appUtils = appUtils,
            retrofitUtils = retrofitUtils,
            cardViewModel = viewModel,
            analyticsHelper = analyticsHelper,
            activityFinisher = activityFinisher
        )
    }
}
