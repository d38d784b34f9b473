/*
 * Cart controls for a product detail screen, built in Compose. AddToCartButton draws a single add
 * button whose colour and label follow stock and the enable flag, and it calls onAddToCart only
 * when both allow it. ViewCartRow draws a minus, quantity and plus stepper next to a view-cart
 * card. The caller owns the quantity: the row only shows currentQuantity and asks for changes
 * through updateCart. Both widgets get AnalyticsHelper from Koin and log cart events around each
 * change.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.utils.trackRaltevoPlusAddToCart
import com.zaldaVia.features.checkout.utils.trackEmptyCartEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.trackAddStoreToCart
import com.zaldaVia.features.store.utils.trackCartModification
import com.zaldaVia.features.store.utils.trackProductRemoveEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences

import org.koin.androidx.compose.get

/**
 * horizontalPadding is in dp units. It is applied inside the full-width, 39dp-high card, so it
 * narrows the tappable area.
 */
@Composable
fun AddToCartButton(
    horizontalPadding: Int = 0,
    currentProductDetail: EPProductDetailResponse?,
    isAddToCartEnable: Boolean,
    onAddToCart: () -> Unit,
) {
    // A null product counts as out of stock, so it shows the out-of-stock label and never reaches
    // onAddToCart.
    val isProductInStock = currentProductDetail?.inStock ?: false
    val analyticsHelper = get<AnalyticsHelper>()
    val appPreferences = get<AppPreferences>()

    val shape = RoundedCornerShape(5.dp)
    // Out of stock always uses the out-of-stock colour, whatever isAddToCartEnable says. When in
    // stock, enabled gives the add colour and disabled gives grey.
    val backgroundColor =
        if (isProductInStock) colorResource(id = if (isAddToCartEnable) R.color.add_to_cart_color else R.color.grey_btn_bg_color) else colorResource(
            id = R.color.out_of_stock_bg_color
        )

    // clickable comes after padding in the chain, so the horizontal padding strips are not part of
    // the click target.
    val cardModifier = Modifier.height(39.dp).fillMaxWidth().padding(horizontal = horizontalPadding.dp).clickable {

        // The membership event fires on every click of a membership product, even when the add is
        // then refused for stock or the disabled flag.
        currentProductDetail?.let { productDetailResponse ->
            if (productDetailResponse.isRaltevoMembershipProduct == true) {
                trackRaltevoPlusAddToCart(analyticsHelper, appPreferences)
            }
        }
        // Both conditions must hold. Otherwise the click does nothing beyond the membership event.
        if (isProductInStock && isAddToCartEnable) {
            // isProductInStock can only be true for a non-null product, so toCartItem is always
            // called on a real product here. The event is logged before the caller's callback
            // runs.
            trackAddStoreToCart(currentProductDetail?.toCartItem(), analyticsHelper)
            onAddToCart()
        }
    }
    Card(modifier = cardModifier, shape = shape, backgroundColor = backgroundColor) {
        Box {
            Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.align(Alignment.Center)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cart),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
                // Label and text colour follow stock only. A disabled, in-stock button still reads
                // as add to cart, on a grey background.
                Text(
                    text = if (isProductInStock) stringResource(id = R.string.add_to_cart) else stringResource(
                        id = R.string.out_of_stock
                    ),
                    color = if (isProductInStock) Color.Black else Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * maxQuantity caps the plus button, and updateCart receives the requested new quantity, not a
 * difference.
 */
@Composable
fun ViewCartRow(
    horizontalPadding: Dp = 15.dp,
    maxQuantity: Int?,
    currentProductDetail: EPProductDetailResponse?,
    viewCartClicked: () -> Unit,
    currentQuantity: Int,
    updateCart: (Int) -> Unit
) {
    val analyticsHelper = get<AnalyticsHelper>()
    // The cast requires the composable to be hosted in DashboardActivity. Any other context makes
    // it throw when the row is composed.
    val ePharmacyActivity = LocalContext.current as DashboardActivity
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 11.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The width of 131dp equals the three boxes, 37 + 57 + 37. The 34dp-high boxes sit inside
        // the 35dp bordered outline.
        Row(
            horizontalArrangement = Arrangement.Start, modifier = Modifier
                .padding(end = 14.dp)
                .width(131.dp)
                .height(35.dp)
                .border(
                    BorderStroke(1.dp, colorResource(id = R.color.cart_border_color)), RoundedCornerShape(5.dp)
                )
        ) {
            Box(modifier = Modifier
                .height(34.dp)
                .width(37.dp)
                .background(color = colorResource(id = R.color.cart_count_bg_color))
                .align(Alignment.CenterVertically)
                .clickable {
                    // Built once for whichever branch runs. It is null when no product is shown.
                    val cartItem = currentProductDetail?.toCartItem()

                    // At quantity 1, minus asks for 0 and logs a removal. From 3 it asks for 2 and
                    // logs a modification instead.
                    if (currentQuantity == 1) {
                        updateCart(0)

                        trackProductRemoveEvent(cartItem, analyticsHelper)

                        // The empty-cart event depends on the view model's cartCount being 1 when
                        // it is read, which happens after updateCart(0) has been called.
                        if (ePharmacyActivity.getPharmacyViewModel().cartCount.value == 1) {
                            trackEmptyCartEvent(analyticsHelper)
                        }

                    } else {
                        updateCart(currentQuantity - 1)
                        trackCartModification(cartItem, analyticsHelper)
                    }
                }, contentAlignment = Alignment.Center) {
                Text(
                    "-",
                    color = colorResource(id = R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            // The middle box has no click handler. It only shows the quantity supplied by the
            // caller.
            Box(
                modifier = Modifier
                    .height(34.dp)
                    .width(57.dp)
                    .background(color = colorResource(id = R.color.white))
                    .align(Alignment.CenterVertically), contentAlignment = Alignment.Center
            ) {
                Text(
                    currentQuantity.toString(),
                    color = colorResource(id = R.color.raltevo_store_title_color),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
            // With maxQuantity 4, plus at quantity 3 asks for 4, and plus at 4 is ignored. With no
            // maximum, plus at 6 is ignored.
            Box(modifier = Modifier
                .height(34.dp)
                .width(37.dp)
                .background(color = colorResource(id = R.color.grey_background_color))
                .align(Alignment.CenterVertically)
                .clickable {
                    // Without a known maximum, at most 6 items can be added
                    if (currentQuantity < (maxQuantity ?: 6)) {
                        updateCart(currentQuantity + 1)
                        trackCartModification(currentProductDetail?.toCartItem(), analyticsHelper)
                    }
                }, contentAlignment = Alignment.Center) {
                Text(
                    "+",
                    color = colorResource(id = R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center
                )
            }
        }
        // This card has no content of its own. It takes the width left beside the stepper and its
        // padding, and a tap anywhere on it calls viewCartClicked.
        Card(
            modifier = Modifier
                .height(39.dp)
                .fillMaxWidth()
                .clickable {
                    viewCartClicked()
                },
            shape = RoundedCornerShape(5.dp),
            backgroundColor = colorResource(id = R.color.add_to_cart_color)
        ) {
        }
    }
}
