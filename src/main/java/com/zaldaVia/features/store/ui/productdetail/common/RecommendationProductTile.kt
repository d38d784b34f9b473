/*
 * Draws a 184dp-wide recommended-product card with the first image, a one-line name, a price row
 * and a cart control. The cart control reads the cart JSON stored in preferences and copies the
 * matching stored quantity onto the item. It then shows an add button, a minus/count/plus stepper
 * or an out-of-stock label. Each cart action sets item.quantity in place before calling
 * addOrUpdateCartProduct or onRemoveClicked, so callers get the same instance with the new count.
 * The tile itself writes nothing back to preferences.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.productDiscountColor
import com.zaldaVia.features.store.theme.productItemNameColor
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import org.koin.androidx.compose.get
import prefs.AppPrefsReader
import java.util.Locale

/**
 * Shows the image full width at a fixed 116dp height, scaled to fit, with the fallback drawable.
 * The caller's modifier is extended rather than replaced.
 */
@Composable
fun ProductImageView(modifier: Modifier = Modifier, imageUrl: String?) {
    RaltevoImage(
        modifier
            .fillMaxWidth()
            .height(116.dp),
        imageUrl,
        "",
        ContentScale.Fit,
        R.drawable.ic_raltevo_fallback
    )

}

/**
 * Lays out the selling price, struck-through MRP and discount on one bottom-aligned row. The three
 * text sizes are in sp and default to 14/12/12.
 */
@Composable
fun ProductItemPriceView(
    modifier: Modifier = Modifier,
    sellingPriceDisplay: String?,
    mrpDisplay: String?,
    discountPercent: Int?,
    sellingPriceTextSize: Int = 14,
    mrpTextSize: Int = 12,
    discountPercentTextSize: Int = 12
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom,
    ) {
        // A null selling price still shows the rupee symbol on its own.
        Text(
            text = stringResource(R.string.rupee_symbol) + (sellingPriceDisplay ?: ""),
            color = colorResource(R.color.category_title),
            fontSize = sellingPriceTextSize.sp,
            fontFamily = nunito700
        )
        // A null discount counts as 0, so MRP and discount appear only for a positive percent. For
        // example, 0 or null shows just the selling price.
        if ((discountPercent ?: 0) > 0) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = mrpDisplay ?: "",
                color = colorResource(R.color.store_light_gray_text),
                fontSize = mrpTextSize.sp,
                fontFamily = nunito400,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // For 20 this renders "20" followed by the store_percent_off text. That text is
            // lowercased with Locale.ROOT, so the device language does not change the casing
            // rules.
            Text(
                text = (discountPercent?.toString() ?: "")
                    .plus(stringResource(R.string.store_percent_off).lowercase(Locale.ROOT)),
                color = productDiscountColor,
                fontSize = discountPercentTextSize.sp,
                fontFamily = nunito700
            )
        }
    }
}

/**
 * Chooses between the add button, the quantity stepper and the out-of-stock label for one item.
 * The visible control is kept in local Compose state, while quantity changes are written onto the
 * item and reported through the callbacks.
 */
@Composable
private fun RecommendationAddToCartButton(
    addOrUpdateCartProduct: ((RecommendationResponse.RecommendationItem) -> Unit)?,
    onRemoveClicked: (RecommendationResponse.RecommendationItem) -> Unit,
    item: RecommendationResponse.RecommendationItem
) {
    // Preferences are read and parsed again on every recomposition of this button.
    val appUtil = get<AppUtils>()
    // A missing preference falls back to "[]", which parses to an empty list, so nothing is copied
    // onto the item.
    val cartItem = AppPrefsReader.readOtherPreference(appUtil, "key_pharmacy_local_product")
        ?: "[]"
    val cartItems = Gson().fromJson(
        cartItem, Array<CartItem>::class.java
    ).toList()
    // Matches on id, and only the first match's quantity is used. With no match, item.quantity
    // keeps whatever value it already had.
    val cartList = cartItems.filter { it.id == item.id }
    if (cartList.isNotEmpty()) {
        item.quantity = cartList[0].quantity
    }
    // Only an explicit true counts as in stock; null and false both show the out-of-stock label.
    if (item.inStock == true) {
        // The remember call has no keys, so this flag is set from the quantity once and not
        // recomputed when a later recomposition reads a different stored quantity.
        var isAddToCartVisible by remember { mutableStateOf((item.quantity ?: 0) == 0) }
        if (isAddToCartVisible) {
            Row(
                modifier = Modifier
                    .padding(5.dp)
                    .fillMaxWidth()
                    .height(35.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.add_to_cart_color))
                    .clickable {
                        // The quantity is set to 1 before the callback so the caller receives the
                        // new count, then the stepper replaces the button.
                        item.quantity = 1
                            addOrUpdateCartProduct?.invoke(
                                item
                            )
                        isAddToCartVisible = false //hide add to cart
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.add_to_cart),
                    color = colorResource(R.color.black),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // The count starts at 1 because the effect below only runs after the first
            // composition. A stored quantity of 3 shows 1 for a frame, then 3.
            var productQuantity by remember {
                mutableStateOf(1)
            }
            // Runs again only when the item key changes, syncing the displayed count from
            // item.quantity and defaulting null to 1.
            LaunchedEffect(item, block = {
                productQuantity = item.quantity ?: 1
            })
            Row(
                modifier = Modifier
                    .padding(5.dp)
                    .height(35.dp)
                    .border(
                        BorderStroke(0.7.dp, colorResource(R.color.grey_border_color)),
                        RoundedCornerShape(6.dp)
                    )
                    .background(colorResource(R.color.white))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The minus, count and plus cells each use weight 0.3, so they share the row width
                // equally.
                Text(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .border(
                            BorderStroke(0.4.dp, colorResource(R.color.grey_border_color)),
                            RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                        )
                        .background(
                            colorResource(R.color.add_cart_item_bg_color),
                            RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                        )
                        .padding(
                            start = 2.dp, top = 8.dp, end = 2.dp
                        )
                        .clickable {
                            // At 1, minus removes the item instead of going to 0. It brings the
                            // add button back, sets quantity to 0 and calls only onRemoveClicked.
                            if (productQuantity == 1) {
                                isAddToCartVisible = true
                                item.quantity = 0
                                onRemoveClicked(item)
                            } else {
                                // Above 1, the count drops by one and is reported: 3 becomes 2,
                                // and addOrUpdateCartProduct receives the item with quantity 2.
                                --productQuantity
                                item.quantity = productQuantity
                                addOrUpdateCartProduct?.invoke(item)
                            }
                        },
                    text = "-",
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )

                // The count cell has no click handler; it only mirrors productQuantity.
                Text(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .padding(
                            start = 2.dp, top = 8.dp, end = 2.dp
                        ),
                    text = "" + productQuantity,
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
                Text(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .border(
                            BorderStroke(0.4.dp, colorResource(R.color.grey_border_color)),
                            RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                        )
                        .background(
                            colorResource(R.color.add_cart_item_bg_color),
                            RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                        )
                        .padding(
                            start = 2.dp, top = 8.dp, end = 2.dp
                        )
                        .clickable {
                            // With no maxQuantity the cap is 6. At the cap, a tap does nothing and
                            // no callback fires; for example, at 6 of 6 the count stays 6.
                            val maxQuantity = item.maxQuantity ?: 6

                            if (productQuantity < maxQuantity) {
                                ++productQuantity
                                item.quantity = productQuantity
                                addOrUpdateCartProduct?.invoke(item)
                            }
                        },
                    text = "+",
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
        }
    } else {
        // The out-of-stock row has no click handler, so no cart callback can fire for this item.
        Row(
            modifier = Modifier
                .padding(5.dp)
                .height(35.dp)
                .background(colorResource(R.color.white))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.out_of_stock),
                color = colorResource(R.color.order_status_red_color),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Whole-card taps go to onItemClick. Taps on the cart control are handled by its own clickable
 * modifiers first. addOrUpdateCartProduct may be null, and then cart changes still update the item
 * and the display but are not reported.
 */
@Composable
fun RecommendationProductTile(
    modifier: Modifier = Modifier,
    recommendationItem: RecommendationResponse.RecommendationItem,
    onItemClick: () -> Unit,
    addOrUpdateCartProduct: ((RecommendationResponse.RecommendationItem) -> Unit)? = null,
    onRemoveClicked: (RecommendationResponse.RecommendationItem) -> Unit
) {
    Column(
        modifier = modifier
            .width(184.dp)
            .clickable { onItemClick() }
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only the first image is shown, and a null or empty list leaves out the image area, so
        // the name moves to the top.
        if (recommendationItem.images.isNullOrEmpty().not()) {
            // The non-null assertion is covered by the isNullOrEmpty check on the line above.
            ProductImageView(imageUrl = recommendationItem.images!![0])
        }
        // The name is cut to one line with an ellipsis, and a null name renders as empty text.
        Text(
            text = recommendationItem.name ?: "",
            modifier = Modifier
                .padding(start = 10.dp, top = 16.dp),
            color = productItemNameColor,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        ProductItemPriceView(
            modifier = Modifier
                .padding(
                    vertical = 10.dp,
                    horizontal = 10.dp
                ),
            sellingPriceDisplay = recommendationItem.sellingPriceDisplay,
            mrpDisplay = recommendationItem.mrpDisplay,
            discountPercent = recommendationItem.discountPercent
        )
        // The same item instance is passed down, so quantity changes made by the button also show
        // up in the caller's recommendationItem.
        RecommendationAddToCartButton(addOrUpdateCartProduct, onRemoveClicked, recommendationItem)
    }

}
