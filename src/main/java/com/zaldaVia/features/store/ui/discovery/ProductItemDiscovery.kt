/*
 * Renders one product card for a discovery grid in Jetpack Compose: a square image with a wishlist
 * toggle, the name with an optional share icon, and the price row. Below those come an optional
 * credit badge, up to three highlight chips, a rating tile or filler space, a wishlist message and
 * an optional cart control. ProductItemDiscovery builds the card and hands the price to
 * ProductItemPriceView and the cart control to AddToCartButtonView. The cart control seeds the
 * product's quantity from a JSON cart list in preferences and keeps its own Compose state for
 * add-button versus stepper mode. It writes each change into the shared mutable BaseProduct before
 * passing it to the caller's addOrUpdateCartProduct callback. The credit badge and the stepper
 * cast LocalContext to DashboardActivity, so those paths need that activity as host.
 */
package com.zaldaVia.features.store.ui.discovery

import prefs.AppPrefsReader
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.model.SearchInitiateFrom
import com.zaldaVia.features.checkout.utils.trackEmptyCartEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.productDiscountColor
import com.zaldaVia.features.store.theme.productItemNameColor
import com.zaldaVia.features.store.ui.common.WishListView
import com.zaldaVia.features.store.ui.productdetail.common.ProductRatingTile
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.utils.trackAddStoreToCart
import com.zaldaVia.features.store.utils.trackCartModification
import com.zaldaVia.features.store.utils.trackProductRemoveEvent
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.mobile.R
import kotlin.math.roundToInt
import org.koin.androidx.compose.get

/**
 * Square product image that fills the given width, with height equal to width because of
 * aspectRatio(1f). The same fallback drawable serves as both placeholder and error image, and the
 * content description is empty.
 */
@Composable
fun ProductImageView(modifier: Modifier = Modifier, imageUrl: String? = null) {
    RaltevoImage(
        modifier.fillMaxWidth()
            .aspectRatio(1f),
        imageUrl,
        "",
        error = R.drawable.ic_raltevo_fallback,
        placeholder = R.drawable.ic_raltevo_fallback
    )
}

/**
 * Builds the full card from top to bottom in a white column. onShareClicked fires from the share
 * icon, and displayWishListMessage receives the text reported by WishListView.
 * addOrUpdateCartProduct is only passed on to the cart control, which is drawn only when
 * showAddToCartButton is true.
 */
@Composable
fun ProductItemDiscovery(
    modifier: Modifier = Modifier, baseProduct: BaseProduct, onShareClicked: () -> Unit,
    showAddToCartButton: Boolean = false, searchInitiateFrom: String? = null,
    displayWishListMessage: ((String) -> Unit)? = null,
    addOrUpdateCartProduct: ((BaseProduct) -> Unit)? = null
) {
    // Captured here because the credit badge below casts this context to DashboardActivity to read
    // its config and open its screen.
    val context: Context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White),
                verticalArrangement = Arrangement.Top
    ) {
        // Starts as an empty string, not null, and takes the first image only when the list is
        // non-null and non-empty. A product with no images therefore passes "" to the image
        // loader.
        var imageUrl: String? = ""
        if (!baseProduct.images.isNullOrEmpty()) {
            imageUrl = baseProduct.images?.get(0)
        }
        // Stacks its children: the image is drawn first and centred, and the wishlist icon is
        // drawn after it, so it sits on top in the top-end corner.
        Box(modifier = Modifier)
        {
            Box(modifier = Modifier.align(Alignment.Center))
            {
                ProductImageView(imageUrl = imageUrl)
            }

            // The callback shows the message and also writes the new state back into
            // baseProduct.isWishlistProduct. Later reads of that same object then see the toggled
            // value; a null initial value counts as not wishlisted.
            WishListView(
                modifier = Modifier.align(Alignment.TopEnd),
                baseProduct = baseProduct,
                isWishListed = baseProduct.isWishlistProduct ?: false,
                plainWishListIcon = painterResource(R.drawable.ic_not_whishlisted),
                addedToWishListIcon = painterResource(R.drawable.ic_wishlisted),
                onWishListStateChanged = { message, isAdded ->
                    displayWishListMessage?.invoke(message)
                    baseProduct.isWishlistProduct = isAdded
                }
            )

        }
        // The name gets weight(1f), so it takes the leftover width and ellipsises on one line,
        // leaving room for the fixed 18dp share slot at the end.
        Row(
            modifier = Modifier
                .padding(start= 10.dp, end= 6.dp, top= 10.dp, bottom= 2.dp),
            verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
        ) {


            Text(
                text = baseProduct.name ?: "",
                color = productItemNameColor,
                fontSize = 9.sp,
                fontFamily = nunito700,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(end=5.dp).fillMaxHeight()
                    .weight(1f),
            )
            // A null searchInitiateFrom does not equal the SUPPLIER value, so the share slot is
            // shown. Only searches started from the supplier flow drop the slot entirely, spacer
            // included.
            if (!searchInitiateFrom.equals(SearchInitiateFrom.SUPPLIER.value)) {
                // A canShare that is false or null gets an 18dp spacer instead of the icon, so the
                // name's width and the row height match cards that do show the icon.
                if (baseProduct.canShare == true) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_share),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp)
                            // Click without ripple
                            .composed {
                                // Placed inside composed so that remember can create the
                                // interaction source; indication = null removes the ripple on tap.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    onShareClicked.invoke()
                                }
                            }
                    )
                }else{
                    Spacer(modifier = Modifier.size(18.dp))
                }
            }

        }
        // Price row: selling price, then the struck-through MRP and percent off when discounted.
        ProductItemPriceView(
            modifier = Modifier
                .padding(start= 10.dp, end= 8.dp, bottom= 10.dp),
            baseProduct = baseProduct
        )

        // Credit badge for products flagged isDpProduct. Tapping it asks the activity to open its
        // plus screen.
        if(baseProduct.isDpProduct == true){
            Column(
                modifier = Modifier
                    .padding(start= 10.dp, end= 20.dp, bottom= 10.dp)
                    .wrapContentWidth()
                    .height(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Reads the activity's current config on each recomposition. If config is null, or
                // its image field is null, "" is passed and the local credit drawable covers it as
                // placeholder and error image.
                val config: ConfigResponse? = (context as DashboardActivity).
                configResponse

                RaltevoImage(
                    Modifier.fillMaxHeight()
                        .clickable {
                            (context as DashboardActivity).launchRaltevoPlus()
                        },
                    config?.raltevoPlusCreditAvailableImage
                        ?: "",
                    "",
                    contentScale = ContentScale.Inside,
                    error = R.drawable.ic_dp_credit_available,
                    placeholder = R.drawable.ic_dp_credit_available,
                    alignment = Alignment.CenterStart
                )

            }
        }
        // Highlights need both the flag set to true and a non-null highLights object; otherwise
        // nothing is drawn and no space is reserved.
        if (baseProduct.showHighlightsAndSpecifications == true) {
            baseProduct.highLights?.let { highLights ->
                FlowRow(
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp,
                        bottom= 10.dp), mainAxisSpacing = 6.dp, crossAxisSpacing = 6.dp, mainAxisAlignment =
                    MainAxisAlignment.Start, mainAxisSize = SizeMode.Expand
                ) {
                    // Shows at most the first three entries in iteration order, each rendered from
                    // its value text as a bordered chip. The background comes after the padding,
                    // so it fills only the area inside the padding.
                    highLights.values.take(3).forEach { item ->
                        RenderText(
                            modifier = Modifier
                                .border(
                                    BorderStroke(1.dp, colorResource(R.color.popular_border_color)),
                                    RoundedCornerShape(5.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 7.dp)
                                .background(Color.White),
                            text = item.value,
                            fontSize = 8.sp, color = Color.Black
                        )
                    }
                }
            }
        }

        // The rating tile needs ratingInfo present, showRating true and a count above zero. A null
        // count becomes 0, so for example ratingsCount null or 0 shows the 33dp spacer instead.
        // That spacer keeps unrated cards close in height to rated ones.
        if (baseProduct.ratingInfo != null && baseProduct.ratingInfo?.showRating == true &&
            (baseProduct.ratingInfo?.ratingsCount?.toInt() ?: 0) > 0) {
            Column(
                modifier = Modifier.background(color = Color.White).fillMaxWidth()
                    .padding(start = 10.dp, bottom = 10.dp),
            )
            {
                ProductRatingTile(
                    baseProduct.ratingInfo?.avgRating,
                    baseProduct.ratingInfo?.ratingsCount,
                    baseProduct.ratingInfo?.color
                )
            }
        } else {
            Spacer(
                modifier = Modifier
                    .height(33.dp)
            )
        }

       // The message line appears only when the flag is true; a null message renders as an empty
       // text line.
       if(baseProduct.showWishlistMessage == true) {
            val message = baseProduct.wishlistMessage ?: ""
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 10.dp, end = 5.dp,
                    bottom = 10.dp),
                color = productItemNameColor,
                fontFamily = nunito700,
                fontSize = 9.sp
            )
        }


        // The cart control reads and writes baseProduct.quantity, so the card and the callback
        // share the same quantity value.
        if (showAddToCartButton) {
            AddToCartButtonView(addOrUpdateCartProduct, baseProduct)
        }
    }
}


/**
 * Prefixes the selling price with the rupee symbol resource; a null display price leaves only the
 * symbol.
 */
@Composable
fun ProductItemPriceView(modifier: Modifier = Modifier, baseProduct: BaseProduct) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        val baseString = stringResource(id = R.string.rupee_symbol)
        val productName = baseProduct.sellingPriceDisplay ?: ""
        Text(
            text = baseString + productName,
            color = Color.Black,
            fontSize = 14.sp,
            fontFamily = nunito400
        )
        Spacer(modifier = Modifier.width(8.dp))

        // The decision uses discount, but the shown percentage comes from discountPercent. For
        // example, with discount 50.0 and discountPercent 12.6, roundToInt gives 13 and the label
        // reads "13" followed by the store_percent_off string. A discount of null or 0.0 shows
        // only the selling price.
        if (baseProduct.discount != null && baseProduct.discount!! > 0.0) {
            Text(
                text = baseProduct.mrpDisplay ?: "",
                color = Color.Gray,
                fontSize = 12.sp,
                fontFamily = nunito400,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = ("" + baseProduct.discountPercent?.roundToInt().toString() +
                        stringResource(R.string.store_percent_off)),
                color = productDiscountColor,
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }
    }
}

/**
 * Draws one of three states: an out-of-stock label, an add-to-cart button, or a minus/count/plus
 * stepper. Every state change sets product.quantity first and then calls addOrUpdateCartProduct,
 * so the callback always sees the new quantity.
 */
@Composable
private fun AddToCartButtonView(
    addOrUpdateCartProduct: ((BaseProduct) -> Unit)?,
    product: BaseProduct
) {
    // Both helpers are resolved from the Koin container on each recomposition.
    val utils: AppUtils = get()
    val helper: AnalyticsHelper = get()
    // Reads the locally cached cart as a JSON array string. It falls back to "[]" when nothing is
    // stored, so Gson then yields an empty array rather than failing on null.
    val cachedCartItems = AppPrefsReader.readOtherPreference(utils, "key_pharmacy_local_product") ?: "[]"
    // Keeps only cached entries with the same id as this product. When there is a match, the first
    // entry's quantity overwrites product.quantity, so the local cart wins over the value that
    // came with the product; with no match the quantity is left as it was.
    val localCartItems = Gson().fromJson(cachedCartItems, Array<CartItem>::class.java).toList()
        .filter { it.id == product.id }
    if (localCartItems.isNotEmpty()) product.quantity = localCartItems[0].quantity
    if (product.inStock == true) {
        // Decided once for this composition slot from the seeded quantity, with null or 0 meaning
        // the add button. After that only the click handlers below switch between modes.
        val showAddToCart = remember {
            mutableStateOf((product.quantity == null) || (product.quantity == 0))
        }


        // The add button sets quantity to 1, calls the callback, switches to the stepper and then
        // logs the add event.
        if (showAddToCart.value) {

            Row(
                modifier = Modifier
                    .padding(5.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(colorResource(R.color.store_cta))
                    .clickable(onClick = {
                        product.quantity = 1
                        addOrUpdateCartProduct?.invoke(product)
                        showAddToCart.value = false
                        trackAddStoreToCart(product.toCartItem(), helper)
                    }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,

                ) {

                Text(
                    text = stringResource(R.string.add_to_cart),
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = colorResource(R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

            }
        } else {
            // Needed only for the cart count read when the last unit is removed.
            val activity: DashboardActivity = LocalContext.current as DashboardActivity
            // Begins at 1 for the first frame. The LaunchedEffect then copies product.quantity,
            // treating null as 1, and does so again whenever a different product instance is
            // passed.
            val productQuantity = remember() {
                mutableStateOf(1)
            }
            LaunchedEffect(product, block = {
                productQuantity.value = product.quantity ?: 1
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

                Text(
                    text = "-",
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxHeight().weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .border(
                            BorderStroke(0.4.dp, colorResource(R.color.grey_border_color)),
                            RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                        .background(
                            colorResource(R.color.add_cart_item_bg_color),
                            RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp))
                        .padding(start= 2.dp, end= 2.dp, top= 8.dp)
                        .clickable(onClick = {
                            if (productQuantity.value == 1) {
                                // Minus at quantity 1 removes the item instead of going to 0 in
                                // the stepper: it switches back to the add button and sets
                                // quantity to 0.
                                showAddToCart.value = true
                                product.quantity = 0
                                trackProductRemoveEvent(product.toCartItem(), helper)

                                // The cart count is checked before the callback runs, so a count
                                // of 1 here means this removal empties the cart and the empty-cart
                                // event is logged.
                                if (activity.getPharmacyViewModel().cartCount.value == 1) {
                                    trackEmptyCartEvent(helper)
                                }
                                // The callback receives the product with quantity 0.
                                addOrUpdateCartProduct?.invoke(product)
                            } else {
                                // For example, 3 becomes 2, product.quantity becomes 2, and the
                                // callback and modification event follow in that order.
                                productQuantity.value -= 1
                                product.quantity = productQuantity.value
                                addOrUpdateCartProduct?.invoke(product)
                                trackCartModification(product.toCartItem(), helper)
                            }
                        })
                )
                // Shows the local stepper state, not product.quantity directly; both are kept
                // equal by the click handlers.
                Text(
                    text = "" + productQuantity.value,
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxHeight().weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .padding(start= 2.dp, end= 2.dp, top= 8.dp)
                )
                Text(
                    text = "+",
                    color = parseColor("#323232"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxHeight().weight(0.3f)
                        .align(Alignment.CenterVertically)
                        .border(
                            BorderStroke(0.4.dp, colorResource(R.color.grey_border_color)),
                            RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
                        .background(
                            colorResource(R.color.add_cart_item_bg_color),
                            RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp))
                        .padding(start= 2.dp, end= 2.dp, top = 8.dp)
                        .clickable(onClick = {
                            if (productQuantity.value < (product.maxQuantity ?: 6)) {
                                // Increments only below the limit, which is product.maxQuantity or
                                // 6 when that is null. With a null maxQuantity and a count of 6,
                                // taps do nothing and no event is logged.
                                productQuantity.value += 1
                                product.quantity = productQuantity.value
                                addOrUpdateCartProduct?.invoke(product)
                                trackCartModification(product.toCartItem(), helper)
                            }
                        }),

                    )
            }
        }
    } else {
        // An inStock value of false or null shows only a red out-of-stock label, with no cart
        // interaction and no callback.
        Row(
            modifier = Modifier.padding(5.dp).height(35.dp)
                .background(colorResource(R.color.white)).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.out_of_stock),
                color = colorResource(R.color.order_status_red_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }

}
