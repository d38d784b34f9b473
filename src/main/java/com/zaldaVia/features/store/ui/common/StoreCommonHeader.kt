/*
 * Draws a store screen header: a 60dp white card with an optional back arrow and an uppercased
 * one-line title, followed by a thin full-width divider. Only a non-null onBackPressed decides
 * whether the back control appears. A weighted inner row gives the arrow and title whatever width
 * the outer row leaves.
 */
package com.zaldaVia.features.store.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import org.koin.androidx.compose.get

/**
 * Composable lambda that draws the back-arrow vector as an Icon with an empty content description.
 */
val store_common_header_image: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back_black),
        contentDescription = ""
    )
}

/**
 * Every callback defaults to null, so a caller can pass just the title and get a header with no
 * back control.
 */
@Composable
fun StoreCommonHeader(
        title: String,
        onBackPressed: (() -> Unit)? = null,
        onWishListIconClicked: (() -> Unit)? = null,
        onSearchIconClicked: (() -> Unit)? = null,
        onCartIconClicked: (() -> Unit)? = null,
) {
    // Both helpers are resolved from the Koin container through get() each time this composable
    // runs.
    val utils: AppUtils = get()
    val preferences: AppPreferences = get()

    // The Card gives the row its elevation. The Divider below is emitted as a sibling after the
    // card, not inside it.
    Card() {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .background(colorResource(id = R.color.white)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // weight(1f) lets this row fill whatever width the outer row leaves, so a long title
            // ends in an ellipsis instead of pushing past the edge.
            Row(
                    modifier = Modifier.weight(1f),
            ) {
                // With a null callback this block emits nothing, and the title column starts at
                // the row's left edge plus its 10dp padding.
                onBackPressed?.let {
                    Column(
                            modifier = Modifier
                                    .width(40.dp)
                                    .height(60.dp),
                            verticalArrangement = Arrangement.Center,
                    ) {
                        // The button is sized to 14dp and centred in a 40dp-wide, 60dp-tall
                        // column, with a 19dp start inset.
                        IconButton(
                                onClick = { onBackPressed.invoke() },
                                modifier = Modifier
                                        .height(14.dp)
                                        .padding(start = 19.dp)
                                        .align(Alignment.CenterHorizontally)
                                        .width(14.dp)
                                        .clickable {
                                            onBackPressed()
                                        }
                        ) {
                            Image(
                                    painter = painterResource(id = R.drawable.ic_arrow_back_black),
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                            )
                        }
                    }
                }

                Column(
                        modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 10.dp),
                        verticalArrangement = Arrangement.Center,
                ) {
                    // The title is uppercased and held to one line. For example, "new arrivals"
                    // shows as NEW ARRIVALS and is cut with an ellipsis if it does not fit.
                    Text(
                            text = title.uppercase(),
                            color = colorResource(id = R.color.store_product_title_color),
                            fontSize = 12.sp,
                            fontFamily = nunito700,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                    )
                }
            }
        }
    }
    // A 0.8dp hairline that separates the header from the content the caller places below it.
    Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.8f.dp,
    )

}
