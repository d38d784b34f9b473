/*
 * Draws the order items block as a white column. The column is headed by the other-products title
 * and followed by one OrderListItems row per order item. Each row is wired to a click handler
 * bound to that item. Content extends LazyItemScope, so it runs only inside a lazy list item.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal class OrderItemsSection(
    private val orderDetail: OrderDetailResponse,
    private val screenState: OrderDetailState
) {
    @Composable
    fun LazyItemScope.Content() {
        // Padding comes before background, so the 6dp top gap stays outside the white fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            // A null title becomes an empty string, so the Text still takes its padded space.
            val title = orderDetail.otherProductsDisplayTitle ?: ""
            Text(
                text = title,
                modifier = Modifier.padding(start = 19.dp, top = 13.dp),
                style = TextStyle(
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    letterSpacing = 1.sp
                )
            )

            // Every row gets the total count and its own index. For example, three items give
            // indexes 0, 1 and 2, each with itemSize 3. A null list draws no rows.
            orderDetail.orderItems?.forEachIndexed { index, item ->

                OrderListItems(
                    item = item,
                    itemSize = orderDetail.orderItems!!.size,
                    childListIndex = index,
                    itemOnClick = OrderItemDetailsClick(screenState, item),
                )
            }
        }
    }
}
