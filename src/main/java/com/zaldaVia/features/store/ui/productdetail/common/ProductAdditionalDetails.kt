/*
 * Renders one entry of a product's additional-details list inside a fixed 40dp row: a round white
 * badge with the entry's icon, its label, and a thin white separator for every position but the
 * last. The caller passes the entry, its index and the list size, and receives the redirect URL
 * through onActionUrlClick. The label works as a link only when getUrlToRedirect returns a
 * non-empty value, and the underline and the click handling both use that same test.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.AdditionalDetails
import com.zaldaVia.mobile.R

/**
 * The item may be null: a null item gives an empty label, a null image model and no link.
 */
@Composable
fun ProductAdditionalDetailsView(
    item: AdditionalDetails?,
    itemTotalSize: Int,
    itemIndex: Int,
    onActionUrlClick: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .height(40.dp)
            .wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(start = 37.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(colorResource(id = R.color.white), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The same grey drawable is passed as both placeholder and error, and the model is
                // null when the item or its icon is null.
                RaltevoImage(
                    model = item?.icon,
                    contentDescription = "",
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey
                )
            }
            Text(
                text = item?.label ?: "",
                modifier = Modifier.padding(start = 8.dp).clickable {
                    // A click with a null or empty URL does nothing, so onActionUrlClick only ever
                    // receives a non-empty string.
                    if (!item?.getUrlToRedirect().isNullOrEmpty()) {
                        onActionUrlClick(item?.getUrlToRedirect() ?: "")
                    }
                },
                color = colorResource(id = R.color.store_product_title_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(
                    textDecoration =
                    if (!item?.getUrlToRedirect().isNullOrEmpty()) TextDecoration.Underline
                    else TextDecoration.None
                )
            )
            // Separator after every item except the last one
            if (itemIndex != itemTotalSize - 1) {
                // With itemTotalSize 3, indices 0 and 1 draw the separator and index 2 does not;
                // an itemTotalSize of 0 makes the target -1, so every index would draw it.
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 7.dp, bottom = 9.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // fillMaxHeight combined with a 1.5dp width turns the divider into a vertical
                    // white line.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.5.dp),
                        color = colorResource(id = R.color.white)
                    )
                }
            }
        }
    }
}
