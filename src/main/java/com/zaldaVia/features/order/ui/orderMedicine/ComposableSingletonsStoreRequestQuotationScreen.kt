/*
 * Holds lazy-list item lambdas for a quotation request screen: two divider items and a heading for
 * choosing a delivery address. As object fields, each lambda is created once and reused as item
 * content across recompositions.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * topDivider and dividerAfterPrescriptionGuide both render CustomDivider as separate list items.
 */
object ComposableSingletonsStoreRequestQuotationScreen {

    internal val topDivider: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val dividerAfterPrescriptionGuide: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    /**
     * The white background is applied to the full-width Column, so the band spans the whole row
     * while only the text is inset.
     */
    internal val deliveryAddressHeading: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top
        ) {
            // The text colour comes from parseColor with a literal hex string, not a colour
            // resource. Changing the app's colour resources therefore leaves this heading's colour
            // unchanged.
            Text(
                text = stringResource(R.string.ep_select_delivery_address),
                modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                color = parseColor("#323232"),
                fontSize = 15.sp,
                fontFamily = nunito600
            )
        }
    }
}
