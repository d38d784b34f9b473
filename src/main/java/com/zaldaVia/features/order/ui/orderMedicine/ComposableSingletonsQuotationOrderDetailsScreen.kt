/*
 * Supplies three lazy-list item lambdas for a quotation order details list: an inset divider, a
 * refund details heading block and a trailing spacer. Each is typed @Composable LazyItemScope.()
 * -> Unit, so it can be passed straight in as an item's content, and the same lambda instance is
 * reused on every recomposition.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

object ComposableSingletonsQuotationOrderDetailsScreen {

    /**
     * The 17.dp start padding indents only the divider's left end; the right end still reaches the
     * item's edge.
     */
    internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.padding(start = 17.dp))
    }

    /**
     * Modifier order matters here. The first 6.dp top padding sits outside the white background,
     * which leaves a 6.dp strip of the parent's colour above the block. The 19.dp start and 16.dp
     * top padding sit inside the white area and only offset the text. No bottom padding is set, so
     * the next item begins directly under the heading.
     */
    internal val refundHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .background(Color.White)
                .padding(start = 19.dp, top = 16.dp, end = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.refund_details),
                style = TextStyle(
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts
                )
            )
        }
    }

    /**
     * Adds 15.dp of empty height below whatever item comes before it in the list.
     */
    internal val footerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(15.dp))
    }
}
