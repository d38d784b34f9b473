/*
 * A bottom sheet where the shopper picks a size, a return type and a quantity for the product in
 * ProductDetailState, then adds it to the cart. The composables hold no state of their own. Every
 * choice is read from and written back into the state's observable values, so each change
 * recomposes the sheet. Size taps go to onProductSizeSelected. The chosen quantity goes to
 * updateCartWithMainItem when the add button is pressed, and the caller's onClose dismisses the
 * sheet. CartQuantity reports each step up or down to analytics.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.common.SelectReturnTypeView
import com.zaldaVia.features.checkout.utils.trackEmptyCartEvent
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState
import com.zaldaVia.features.store.utils.trackCartModification
import com.zaldaVia.features.store.utils.trackProductRemoveEvent
import com.zaldaVia.mobile.R

import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Builds the sheet from top to bottom: an optional size row, a divider, the return type picker or
 * a spacer, and then the quantity stepper beside the add button.
 */
@Composable
fun BottomSheetAddToCart(
    screenState: ProductDetailState,
    onClose: () -> Unit,
) {
    // The constant key runs this once each time the sheet enters composition. Reopening the sheet
    // therefore resets the pending return type to the product's default and drops any earlier
    // unsaved pick.
    LaunchedEffect(key1 = true) {
        screenState.updatedReturnType.value =
            screenState.selectedDefaultReturnType.value
    }
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
        // This column has no children, so with wrapContentHeight it adds only its 6dp top padding
        // as space above the size section.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 6.dp)
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
        ) {
        }
        // When the product has no sizes, the heading and the row are both left out rather than
        // shown empty.
        if (screenState.availableSizes.isNotEmpty()) {
            RenderText(
                stringResource(id = R.string.select_size),
                FontWeight.Bold,
                colorResource(R.color.category_title), 14.sp, 20.dp, 10.dp
            )
            // Each tile passes back the size together with its position in availableSizes, so the
            // state can record which entry was picked.
            LazyRow(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 10.dp, top = 23.dp, bottom = 21.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                content = {
                    items(screenState.availableSizes.size) { index ->
                        SizeListTile(screenState,
                            screenState.availableSizes[index],
                            { productSize ->
                                screenState.onProductSizeSelected(productSize, index)
                            })
                    }
                })
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.popular_border_color),
            thickness = 1.dp
        )
        // A missing product, a missing returnTypes map or an empty map all fall through to the
        // else branch.
        if (screenState.currentProductDetail.value?.returnTypes?.values.isNullOrEmpty().not()) {
            // A null pending return type is passed as an empty string, so the picker always gets a
            // non-null value.
            SelectReturnTypeView(
                updatedReturnType = screenState.updatedReturnType.value ?: "",
                types = screenState.currentProductDetail.value?.returnTypes,
                selectReturnTypeOnClick = { returnType ->
                    screenState.updatedReturnType.value = returnType
                },
            )
        } else {
            // With no return types to show, this 20dp grey bar holds the vertical space instead.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.bottom_sheet_divider_color),
                thickness = 20.dp
            )
        }

        Row(
            modifier = Modifier
                .padding(start = 15.dp, top = 11.dp, end = 12.dp, bottom = 11.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            CartQuantity(screenState, onClose)
            AddToCartButton(
                currentProductDetail = screenState.currentProductDetail.value,
                isAddToCartEnable = screenState.isAddToCartEnable.value
            ) {
                // A quantity of zero does nothing and the sheet stays open. Otherwise the cart is
                // updated before the sheet closes.
                if (screenState.selectedQuantity.value > 0) {
                    screenState.updateCartWithMainItem(screenState.selectedQuantity.value)
                    onClose()
                }
            }
        }
    }
}

/**
 * A minus, count, plus stepper bound to selectedQuantity, which it keeps at one or more. At
 * quantity 1 the minus button closes the sheet instead of reaching zero.
 */
@Composable
fun CartQuantity(
    screenState: ProductDetailState,
    onClose: () -> Unit,
) {

    // Fetches AnalyticsHelper from Koin's root scope. The empty remember keys keep the first
    // instance for as long as this composable stays in composition.
    val scope: Scope = GlobalContext.get().scopeRegistry.rootScope
    val analytics = remember(null, null) { scope.get<AnalyticsHelper>() }
    // The cast needs the sheet to be hosted in DashboardActivity. Any other host throws
    // ClassCastException here.
    val activity: DashboardActivity =
        LocalContext.current as DashboardActivity
    Row(
        modifier = Modifier
            .padding(end = 14.dp)
            .width(131.dp)
            .height(35.dp)
            .border(
                BorderStroke(
                    1.dp, colorResource(
                        id = R.color.cart_border_color
                    )
                ), RoundedCornerShape(5.dp)
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .height(34.dp)
                .width(37.dp)
                .background(
                    colorResource(
                        id = R.color.add_cart_item_bg_color
                    )
                ).align(Alignment.CenterVertically)
                .clickable {
                    // This is null when no product detail is loaded, and it is passed to tracking
                    // as it is.
                    val cartItem: CartItem? = screenState.currentProductDetail.value?.toCartItem()
                    // At 1 the quantity is not lowered. The sheet closes and a removal is
                    // reported, and selectedQuantity stays at 1.
                    if (screenState.selectedQuantity.value == 1) {
                        onClose.invoke()
                        trackProductRemoveEvent(
                            cartItem,
                            analytics
                        )
                        // A cart count of exactly 1 in the activity's view model also sends an
                        // empty-cart event alongside the removal.
                        if (activity.getPharmacyViewModel().cartCount.value == 1) {
                            trackEmptyCartEvent(analytics)
                        }
                    } else {
                        // Above 1, for example at 3, the quantity drops to 2. The modification
                        // event is sent after the decrement, while the plus button sends its event
                        // before the increment.
                        screenState.selectedQuantity.value--
                        trackCartModification(
                            cartItem,
                            analytics
                        )
                    }

                }, contentAlignment = Alignment.Center

        ) {

            Text(
                modifier = Modifier,
                text = "-",
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .height(34.dp)
                .width(57.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.Center

        ) {
            // The count is rebuilt from selectedQuantity on every recomposition, so it always
            // matches the state.
            Text(
                modifier = Modifier,
                text = "" + screenState.selectedQuantity.value,
                color = colorResource(id = R.color.raltevo_store_title_color),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
            )
        }
        Box(
            modifier = Modifier
                .height(34.dp)
                .width(37.dp)
                .background(
                    colorResource(
                        id = R.color.add_cart_item_bg_color
                    )
                )
                .align(Alignment.CenterVertically)
                .clickable {
                    // Up to 6 items when the product sets no maximum quantity
                    ((screenState.currentProductDetail.value?.maxQuantity
                        ?: 6) > screenState.selectedQuantity.value).let {
                        // The comparison is strict. With a maximum of 6, taps work from 1 to 5 and
                        // stop once the count reaches 6. Taps at the limit send no event.
                        if (it) {
                            // The event is built from the current product detail at tap time, and
                            // it is sent before the count goes up.
                            trackCartModification(
                                screenState.currentProductDetail.value?.toCartItem(),
                                analytics
                            )
                            screenState.selectedQuantity.value++

                        }
                    }
                },
            contentAlignment = Alignment.Center
        ) {

            Text(
                modifier = Modifier,
                text = "+",
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
            )
        }
    }
}
