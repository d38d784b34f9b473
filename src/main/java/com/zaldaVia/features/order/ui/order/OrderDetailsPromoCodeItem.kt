/*
 * Renders one promo-code block in a lazy list: a promo icon next to a localized "coupon applied"
 * heading, then the promo code on its own line, then an optional extra display line. It draws only
 * from the PromoCodeDetails passed in, and it holds no state and has no callbacks. Each text line
 * below the heading uses the same 50dp start indent, so they line up as one column.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.OrderDetailsPromoCodeItem(promoCodeDetails: OrderDetailResponse.PromoCodeDetails) {
    // The white background and 6dp top padding set this block apart from the list item above it.
    Column(
        modifier = Modifier
            .padding(top = 6.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription makes accessibility services skip the icon as decoration.
            // Its 16dp padding on each side places the heading to its right.
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_promo_code
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .align(Alignment.CenterVertically)
            )
            // The Box fills the width left over beside the icon. Its 10dp vertical padding sets
            // the height of the heading row, and the icon is centred vertically against that
            // height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                ) {
                    Row {
                        Text(
                            modifier = Modifier
                                .padding(end = 10.dp),
                            text = stringResource(
                                R.string.coupon_applied_txt
                            ),
                            color = colorResource(R.color.black),
                            fontSize = 13.sp,
                            fontFamily = nunito700,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        // When promoCode is null, the literal "Promocode" is shown instead, so this line always
        // appears. The 50dp start padding indents it away from the icon column and under the
        // heading.
        RenderText(
            text = promoCodeDetails.promoCode ?: "Promocode",
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp,
            color = colorResource(id = R.color.store_light_gray_text),
            startPadding = 50.dp,
            bottomPadding = 10.dp
        )
        // apply runs only when promoCodeDisplayLine1 is non-null, and inside it `this` is that
        // string. When the value is null, no text is drawn and none of its 2dp top or 10dp bottom
        // padding is added.
        promoCodeDetails.promoCodeDisplayLine1?.apply {
            RenderText(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 50.dp, top = 2.dp, bottom = 10.dp),
                text = this,
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
                color = colorResource(id = R.color.store_light_gray_text)
            )
        }
    }
}
