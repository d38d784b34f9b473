/*
 * Renders the payment-method section of the checkout list as one lazy item. It stacks a heading,
 * an optional online-payment offer banner, and then one PaymentOptionItem per available method,
 * top to bottom in a full-width white column.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

@Composable
internal fun LazyItemScope.PaymentScreenContentItem(screenState: PaymentScreenState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.store_checkout_select_payment_method),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp),
            style = TextStyle(
                color = colorResource(id = R.color.category_title), fontSize = 15.sp,
                fontFamily = nunito600,
            )
        )

        // The banner appears only when an offer title exists; if the offer text is missing, the
        // banner still shows with an empty subtitle.
        if (screenState.storeCheckoutResponse.value?.onlinePaymentOfferTitle != null) {
            PaymentPromoBanner(
                title = screenState.storeCheckoutResponse.value?.onlinePaymentOfferTitle ?: "",
                subtitle = screenState.storeCheckoutResponse.value?.onlinePaymentOfferText ?: ""
            )
        }

        // Items follow the list's order; an empty list leaves only the heading and any banner.
        screenState.availablePaymentMethods.forEach {
            PaymentOptionItem(screenState, it)
        }


    }
}
