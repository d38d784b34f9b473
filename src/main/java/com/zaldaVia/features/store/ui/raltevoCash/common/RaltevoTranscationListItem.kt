/*
 * Draws one transaction row with two columns side by side and a divider below it. The left column
 * shows the title, an optional subtitle and the action date. The right column shows the amount and
 * the expiry text. When the item is expired, the left column and the amount are drawn at half
 * opacity, and the amount is struck through. The left column's width depends on the right column,
 * because it stretches only up to where the right column starts.
 */
package com.zaldaVia.features.store.ui.raltevoCash.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@Composable
fun RaltevoTransactionListItem(item: StoreTransactionsHistoryResponse.Transaction) {
    // This opacity is applied to the left column and to the amount text only, so the expiry text
    // always stays fully opaque.
    val viewAlpha = if (item.isExpired) 0.5f else 1f
    // A colour supplied by the item is used in both cases. Expiry only decides the fallback: an
    // expired item with no colour gets "#E50000", and any other item gets "#323232".
    val expiryTextColor = if (item.isExpired) item.expiryTextColor ?: "#E50000"
        else item.expiryTextColor ?: "#323232"
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(17.dp),
    ) {

        // Create references for the composables to constrain
        val (displayBalanceContainer, amountContainer) = createRefs()

        Column(
            modifier = Modifier
                .alpha(viewAlpha)
                .fillMaxWidth()
                .constrainAs(displayBalanceContainer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Together with fillToConstraints, this makes the left column's width equal to
                    // the row width minus the amount column's width minus 5dp, so long titles wrap
                    // instead of running under the amount.
                    end.linkTo(amountContainer.start, margin = 5.dp)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.text,
                modifier = Modifier.padding(top = 3.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito700
            )


            // This check runs before the non-null assertion below, so a null or empty subtitle is
            // skipped and never reaches the !!.
            if (item.subText.isNullOrEmpty().not()) {
                Text(
                    text = item.subText!!,
                    modifier = Modifier.padding(top = 5.dp),
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 10.sp,
                    fontFamily = nunito600
                )
            }

            Text(
                text = "${item.actionDateText.toString()}",
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 10.sp,
                fontFamily = nunito600
            )
        }

        Column(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(amountContainer) {
                    top.linkTo(parent.top)
                    // The right column is fixed to the row's top-end corner, and its wrapped width
                    // sets where the left column's constraint ends.
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // The amount colour string goes straight into parseColor, which throws
            // IllegalArgumentException if the string is not a colour it can parse.
            Text(
                text = item.amountText ?: "",
                modifier = Modifier
                    .padding(top = 3.dp)
                    .alpha(viewAlpha),
                color = Color(android.graphics.Color.parseColor(item.amountTextColor)),
                fontSize = 14.sp,
                fontFamily = nunito700,
                style = TextStyle(
                    textDecoration = if (item.isExpired) androidx.compose.ui.text.style.TextDecoration.LineThrough else androidx.compose.ui.text.style.TextDecoration.None
                ),
            )

            // The expiry text uses the colour chosen above and is never dimmed or struck through,
            // even when the item is expired.
            Text(
                text = item.expiryDate ?: "",
                modifier = Modifier.padding(top = 5.dp),
                color = Color(android.graphics.Color.parseColor(expiryTextColor)),
                fontSize = 10.sp,
                fontFamily = nunito700
            )
        }
    }

    // The divider is emitted after the ConstraintLayout as a separate node, so the caller's layout
    // decides where it goes; it is inset 15dp on each side.
    Divider(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .width(1.dp),
        color = colorResource(id = R.color.list_divider_color)
    )
}
