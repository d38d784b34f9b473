/*
 * Shows two tappable summary cards side by side, one for earned cash and one for used cash, over a
 * 30dp coloured strip. RaltevoCashDetails reads the current Context and passes it with an icon, a
 * label resource, an amount and a transaction type string to AddCardView for each card.
 * AddCardView draws the card and, only when the amount is nonzero, shows an arrow and opens the
 * transaction screen on tap. Which navigation call it makes depends on whether the Context is a
 * DashboardActivity or a RaltevoCashActivity.
 */
package com.zaldaVia.features.store.ui.raltevoCash.common

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.transfermoney.view.upi.RaltevoCashActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils
import kotlin.math.abs

/**
 * Card with an icon, a label, a rupee amount and, for a nonzero amount, an arrow. Tapping it opens
 * the transaction screen for transactionType.
 */
@Composable
fun AddCardView(
    context: Context,
    iconType: Int,
    cashType: Int,
    amount: Double,
    transactionType: String
) {
    Card(
        modifier = Modifier.clickable(onClick = {
            if (abs(amount) > 0.0) {
                // Navigation depends on the host activity: DashboardActivity goes through AppNav,
                // RaltevoCashActivity uses its own navigateTo with the "transaction_type" key, and
                // any other Context ignores the tap.
                if (context is DashboardActivity) {
                    AppNav.RaltevoTransactionScreen.navigate(context, transactionType)
                } else if (context is RaltevoCashActivity) {
                    context.navigateTo(AppNav.RaltevoTransactionScreen, "transaction_type" to transactionType)
                }
            }

        }),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.5.dp, "#4D5B86F2".parseColor()),
        elevation = 8.dp
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, so the icon,
        // the text and the arrow are centred in one shared height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(id = iconType),
                null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(35.dp)
            )
            // weight(1f) gives the text column all remaining width, which keeps the arrow pinned
            // to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(cashType),
                    color = colorResource(R.color.category_title),
                    fontSize = 12.sp,
                    fontFamily = nunito600,
                )
                // Formatting of the amount is left to StringUtils. One line with an ellipsis keeps
                // long values from changing the card height.
                Text(
                    text = "₹${StringUtils.formatStoreCurrencyText(amount)}",
                    color = colorResource(R.color.category_title),
                    fontSize = 16.sp,
                    fontFamily = nunito800,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Same nonzero check as the click handler, so the arrow appears only when tapping does
            // something.
            if (abs(amount) > 0) {
                CircleArrow()
            }
        }
    }
}

@Composable
private fun CircleArrow() {
    Box(
        modifier = Modifier
            .padding(end = 10.dp)
            .size(22.dp)
            .background("#F0F5FF".parseColor(), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_right_arrow),
            contentDescription = "",
            modifier = Modifier.size(8.dp),
            colorFilter = ColorFilter.tint("#5B86F2".parseColor())
        )
    }
}

@Composable
fun RaltevoCashDetails(earnedAmount: Double, usedAmount: Double) {
    // Taken from the composition so AddCardView can check which activity hosts it.
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxWidth()) {
        // Box draws children in order, so this strip lies behind the cards and shows only under
        // their top 30dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .background(colorResource(R.color.available_cash_color))
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both columns take weight 1f, so the cards split the width equally, and the 5dp end
            // and start paddings leave a 10dp gap between them.
            Column(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // "earned" and "used" are the transaction type strings handed on to the
                // transaction screen.
                AddCardView(
                    context,
                    R.drawable.ic_raltevo_cash_earned,
                    R.string.raltevo_cash_earned,
                    earnedAmount,
                    transactionType = "earned"
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                AddCardView(
                    context = context,
                    iconType = R.drawable.ic_raltevo_cash_used,
                    cashType = R.string.raltevo_cash_used,
                    amount = usedAmount,
                    transactionType = "used"
                )
            }
        }
    }
}
