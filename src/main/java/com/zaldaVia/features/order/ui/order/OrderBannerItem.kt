/*
 * Draws the order's banner image as a list item. An outer full-width white column, spaced 6dp from
 * the item above, wraps an inner padded column that holds a fixed-height image loaded from the
 * order's banner model.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.api.response.OrderDetailResponse

@Composable
internal fun LazyItemScope.OrderBannerItem(orderDetail: OrderDetailResponse) {
    // Top padding comes before background, so the 6dp gap above stays outside the white fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 6.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // Here background comes before padding, so the white fill also covers the inset area
        // around the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White)
                .padding(start = 19.dp, top = 10.dp, end = 21.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // FillBounds stretches the image to exactly full width by 70dp, ignoring its aspect
            // ratio; the empty contentDescription gives it no spoken label.
            RaltevoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp),
                model = orderDetail.rxCartItemFlowBanner,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
