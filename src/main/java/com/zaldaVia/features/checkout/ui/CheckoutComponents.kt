/*
 * Renders the checkout's Compose building blocks and the small callable classes that open its
 * sheets. Price lines travel as OrderTotalDetails lists: StoreCheckoutPriceDetails draws them, and
 * SubOrderSummaryContent reuses it with clicks turned off, reached through PaymentScreenOpenSheet
 * or PriceDetailsSummaryAction, which both turn a null list into an empty one. The footer, coupon
 * tile and product rows hold no business state; they read the flags and strings passed in and
 * report taps through callbacks. ModifyProductBottomSheet alone keeps the chosen quantity locally
 * until continue, and scrollAndHighlight is a suspend function that flips a Boolean state the
 * caller reads.
 */
package com.zaldaVia.features.checkout.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.api.response.ScratchCardDetails
import com.zaldaVia.features.checkout.api.response.Supplier
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The checkout's shared pieces that its screens call: price details, footers, the coupon tile,
// the coupon dialog, the freebie tile, the product and summary sheets.

private val TEXT_DARK = Color(0xFF323232)
private val TEXT_GREY = Color(0xFF7D7D7D)
/**
 * Used for the advantage line, the view-details link, the coupon applicable text and the
 * congratulation dialog's second line.
 */
private val ACCENT = Color(0xFF5B86F2)
/**
 * Used for the supplier minimum-order message, the coupon error, the out-of-stock label and the
 * stripe info text.
 */
private val ERROR = Color(0xFFD32F2F)

/** The order's price lines (label and value, with their nested lines); a tap opens the details while enabled. */
@Composable
fun StoreCheckoutPriceDetails(
    backgroundColor: Color,
    orderTotalDetails: List<OrderTotalDetails>?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the whole padded block takes the tap; with enabled false
    // the tap is ignored and onClick never runs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp)
    ) {
        Text(stringResource(R.string.price_details), color = TEXT_DARK, fontSize = 15.sp, fontFamily = nunito700)
        // A null list draws only the heading.
        orderTotalDetails.orEmpty().forEach { line ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // A line colour is parsed only when it starts with "#", as in "#1A1A1A"; a null
                // colour or one without the "#" falls back to TEXT_DARK.
                val color = line.color?.takeIf { it.startsWith("#") }?.let { parseColor(it) } ?: TEXT_DARK
                // Only an underline flag of exactly true underlines the label; null and false both
                // leave it plain.
                Text(
                    line.label, color = color, fontSize = 13.sp, fontFamily = nunito600,
                    textDecoration = if (line.underline == true) TextDecoration.Underline else null
                )
                // The sign is written right before the value, so sign "-" and value "₹50" read
                // "-₹50"; a null displayValue adds nothing after the sign.
                Text(line.sign + (line.displayValue ?: ""), color = color, fontSize = 13.sp, fontFamily = nunito600)
            }
        }
    }
}

/** Opens the order summary sheet with the price lines of the payment page. */
@OptIn(ExperimentalMaterialApi::class)
internal class PaymentScreenOpenSheet(
    private val showSheet: (BottomSheetLayout) -> Unit,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val orderTotalDetails: List<OrderTotalDetails>?
) : () -> Unit {
    override fun invoke() {
        // The scope and sheet state travel with the layout so that the sheet's close button can
        // hide the same sheet.
        showSheet(BottomSheetLayout.SubOrderSummaryLayout("", orderTotalDetails.orEmpty(), scope, bottomSheetState))
    }
}

/** Opens the cart's order summary sheet. */
internal class PriceDetailsSummaryAction(
    private val openOrderSummarySheet: (BottomSheetScreen, String, List<OrderTotalDetails>) -> Unit,
    private val orderTotalDetails: List<OrderTotalDetails>?
) : () -> Unit {
    override fun invoke() {
        // Only the lines and the screen choice are passed here; the caller's callback owns the
        // sheet and how it is shown.
        openOrderSummarySheet(BottomSheetScreen.SubOrderSummaryContent, "", orderTotalDetails.orEmpty())
    }
}

/** The bottom sheet listing one price line's nested lines. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubOrderSummaryContent(
    pharmacyName: String?,
    children: List<OrderTotalDetails>,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState
) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // A null name shows an empty title instead of failing.
            Text(pharmacyName ?: "", color = TEXT_DARK, fontSize = 15.sp, fontFamily = nunito700)
            // hide() is a suspend call, so it is launched in the passed scope rather than being
            // called straight from the click lambda.
            TextButton(onClick = { coroutineScope.launch { bottomSheetState.hide() } }) {
                Text(stringResource(R.string.close))
            }
        }
        // The nested lines reuse the price details with enabled false and an empty onClick, so
        // tapping inside the sheet opens nothing more.
        StoreCheckoutPriceDetails(Color.White, children, false) {}
    }
}

/** The total and the continue button at the foot of the cart, payment and summary pages. */
@Composable
fun CheckoutOutFooterView(
    actionBtnTxt: String?,
    continueBtnClickListener: () -> Unit,
    headerText: String? = null,
    isCreditFlow: Boolean = false,
    isContinueEnabled: Boolean = true,
    isContinueDisabled: Boolean = false,
    enableContinueBtn: Boolean = true,
    continueButtonInfoMessage: String = "",
    showTitleValueDetails: () -> Unit = {},
    onShowSummary: () -> Unit = {},
    isHorizontalLineVisible: Boolean = true,
    isRaltevoPlusButtonVisible: Boolean = false,
    isPayNowButtonVisible: Boolean = true,
    isWPCTextVisible: Boolean = false,
    offerAppliedText: ScratchCardDetails? = null,
    checkoutCallBacks: () -> Unit = {},
    payNow: () -> Unit = {},
    payNowButtonText: String = "",
    stripeInfoText: String = ""
) {
    // The continue button is enabled only when all three flags agree; for example,
    // enableContinueBtn true, isContinueEnabled true and isContinueDisabled true still give a
    // disabled button.
    val enabled = enableContinueBtn && isContinueEnabled && !isContinueDisabled
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        if (isHorizontalLineVisible) Divider()
        // The advantage line appears only when the scratch card details exist and their text is
        // not empty.
        offerAppliedText?.raltevoPlusAdvantageText?.takeIf { it.isNotEmpty() }?.let {
            Text(it, color = ACCENT, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp))
        }
        if (!headerText.isNullOrEmpty()) {
            // Tapping the header runs checkoutCallBacks, which does nothing by default.
            Text(
                headerText, color = TEXT_DARK, fontSize = 13.sp, fontFamily = nunito600,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp).clickable(onClick = checkoutCallBacks)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Tapping the total runs showTitleValueDetails and then onShowSummary, in that order;
            // both default to no-ops.
            Column(modifier = Modifier.clickable {
                showTitleValueDetails()
                onShowSummary()
            }) {
                // A null total text shows as empty.
                Text(actionBtnTxt ?: "", color = TEXT_DARK, fontSize = 16.sp, fontFamily = nunito700)
                Text(stringResource(R.string.view_details), color = ACCENT, fontSize = 11.sp)
            }
            Row {
                // This button calls payNow and ignores the enabled flags, so it stays tappable
                // even while continue is disabled.
                if (isRaltevoPlusButtonVisible) {
                    Button(onClick = payNow, modifier = Modifier.padding(end = 8.dp)) {
                        // An empty payNowButtonText falls back to the pay_now string.
                        Text(payNowButtonText.ifEmpty { stringResource(R.string.pay_now) })
                    }
                }
                // Only this button is gated by enabled; its label is pay_now in the credit flow
                // and continue otherwise.
                if (isPayNowButtonVisible) {
                    Button(onClick = continueBtnClickListener, enabled = enabled) {
                        Text(stringResource(if (isCreditFlow) R.string.pay_now else R.string.continue_text))
                    }
                }
            }
        }
        // The info message shows only while continue is disabled and the message is not empty.
        if (!enabled && continueButtonInfoMessage.isNotEmpty()) {
            Text(continueButtonInfoMessage, color = TEXT_GREY, fontSize = 11.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
        }
        // The stripe text needs both the visibility flag and non-empty text.
        if (isWPCTextVisible && stripeInfoText.isNotEmpty()) {
            Text(stripeInfoText, color = ERROR, fontSize = 11.sp, modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp))
        }
    }
}

/** Shown in place of the footer when some supplier's minimum order is not reached. */
@Composable
fun CheckoutAddSupplierFooterView(
    suppliersList: List<Supplier>,
    isSingleSupplier: Boolean,
    supplierMessage: String,
    fromCheckout: Boolean = false
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(20.dp)) {
        Text(supplierMessage, color = ERROR, fontSize = 13.sp, fontFamily = nunito600)
        // A single-supplier cart shows errMinOrderMessage, any other cart shows
        // errMinOrderMessageFullMessage; a null name or message becomes empty, so supplier "A"
        // with no message reads "A: ".
        suppliersList.forEach { supplier ->
            val message = if (isSingleSupplier) supplier.errMinOrderMessage else supplier.errMinOrderMessageFullMessage
            Text((supplier.name ?: "") + ": " + (message ?: ""), color = TEXT_GREY, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
        }
    }
}

/** The coupon tile: the applied code with a remove action, or an apply action, and the coupon error. */
@Composable
fun ApplyPromoCodeTileView(
    isPromoCodeApplied: Boolean,
    _orderPromoCode: String,
    applyPromoCodeCallBack: () -> Unit,
    orderPromoCodeError: MutableState<String?>,
    removePromoCodeCallBack: () -> Unit,
    promoCodeApplicableText: String
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 20.dp, vertical = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            // The weight lets the text column take the remaining width, which pushes the action
            // button to the far end.
            Column(modifier = Modifier.weight(1f)) {
                // The tile shows the applied code when there is one, otherwise the apply_coupon
                // label.
                Text(
                    if (isPromoCodeApplied) _orderPromoCode else stringResource(R.string.apply_coupon),
                    color = TEXT_DARK, fontSize = 14.sp, fontFamily = nunito700
                )
                // The applicable text shows only when a coupon is applied and the text is not
                // empty.
                if (isPromoCodeApplied && promoCodeApplicableText.isNotEmpty()) {
                    Text(promoCodeApplicableText, color = ACCENT, fontSize = 12.sp)
                }
            }
            // Exactly one action is offered: remove while a coupon is applied, apply otherwise.
            if (isPromoCodeApplied) {
                TextButton(onClick = removePromoCodeCallBack) { Text(stringResource(R.string.remove)) }
            } else {
                TextButton(onClick = applyPromoCodeCallBack) { Text(stringResource(R.string.apply)) }
            }
        }
        // The error is read from MutableState, so setting it recomposes the tile; null or empty
        // text hides the error line.
        orderPromoCodeError.value?.takeIf { it.isNotEmpty() }?.let {
            Text(it, color = ERROR, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/** The dialog shown once a coupon is applied. */
@Composable
fun CongratulationDialog(@DrawableRes icon: Int, line1: String, line2: String, onDismiss: () -> Unit, line3: String) {
    Column(
        modifier = Modifier.background(Color.White).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the icon as decorative for accessibility services.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
        Text(line1, color = TEXT_DARK, fontSize = 16.sp, fontFamily = nunito700, modifier = Modifier.padding(top = 12.dp))
        Text(line2, color = ACCENT, fontSize = 20.sp, fontFamily = nunito700, modifier = Modifier.padding(top = 6.dp))
        Text(line3, color = TEXT_GREY, fontSize = 13.sp, modifier = Modifier.padding(top = 6.dp))
        // onDismiss runs only from the OK button; nothing else in this column calls it.
        TextButton(onClick = onDismiss, modifier = Modifier.padding(top = 12.dp)) { Text(stringResource(R.string.ok)) }
    }
}

/** The free gift line of the cart and the summary. */
@Composable
fun FreebieKitTile(freebieText: String) {
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(0xFFE7F6EC)).padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same green tick drawable as the congratulation dialog, also decorative.
        Image(painterResource(R.drawable.ic_right_icon_green), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(freebieText, color = TEXT_DARK, fontSize = 13.sp, fontFamily = nunito600)
    }
}

/** The sticky message at the top of a store page; nothing when empty. */
@Composable
fun DisplayHeaderMessage(message: String?) {
    // A null or empty message draws nothing and takes no space.
    if (!message.isNullOrEmpty()) {
        Text(
            message, color = TEXT_DARK, fontSize = 12.sp,
            modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF4D6)).padding(horizontal = 20.dp, vertical = 8.dp)
        )
    }
}

/** The payment page's section title. */
@Composable
fun PaymentOptionTitle() {
    Text(
        stringResource(R.string.store_checkout_select_payment_method), color = TEXT_DARK, fontSize = 15.sp,
        fontFamily = nunito700, modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 6.dp)
    )
}

/** A vertical dashed line. */
@Composable
fun VerticalDashedDivider(color: Color = TEXT_GREY, thickness: Dp = 20.dp, modifier: Modifier = Modifier) {
    // The canvas is 1 dp wide and as tall as thickness, which is 20 dp by default.
    Canvas(modifier = modifier.width(1.dp).height(thickness)) {
        // strokeWidth is the canvas width, so the line is 1 dp thick; it runs down x = 0 in dashes
        // of 6 px with 6 px gaps.
        drawLine(
            color, Offset(0f, 0f), Offset(0f, size.height), strokeWidth = size.width,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 6f), 0f)
        )
    }
}

/** The Raltevo Plus offer card of the cart; its button adds the membership. */
@Composable
fun JoinRaltevoPlusCardView(membership: RaltevoPlusMembership, onJoinClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFEFF3FF)).padding(horizontal = 20.dp, vertical = 12.dp)) {
        // A null membership message shows as empty text.
        Text(membership.raltevoPlusmembershipMessage ?: "", color = TEXT_DARK, fontSize = 13.sp, fontFamily = nunito600)
        TextButton(onClick = onJoinClicked) { Text(stringResource(R.string.join_now)) }
    }
}

/** Tracks the join tap and opens the Raltevo Plus advantage sheet. */
internal class JoinRaltevoPlusAction(
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership) -> Unit,
    private val membership: RaltevoPlusMembership
) : () -> Unit {
    override fun invoke() {
        // The tap is tracked before the sheet opens, so the event is sent even if opening the
        // sheet fails.
        analyticsHelper.trackEvents(
            "store_join_raltevo_plus",
            hashMapOf<String, Any>("email_id" to GetMobileAndEmailId(appPreferences).second)
        )
        openBottomSheet(BottomSheetScreen.RaltevoPlusAdvantageSheet, membership)
    }
}

/** The sheet that changes a cart product's quantity or removes it. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModifyProductBottomSheet(
    cartItem: CartItem?,
    coroutineScope: CoroutineScope,
    isCartFlow: Boolean,
    modalBottomSheetState: ModalBottomSheetState,
    removeTriggered: (CartItem) -> Unit,
    // The cart removes a quotation's medicine too (StoreCartScreenState.removeCartProduct).
    canRemove: Boolean = isCartFlow,
    onContinue: (CartItem?, Int, Boolean) -> Unit
) {
    // With no item the sheet draws nothing.
    if (cartItem == null) return
    // The quantity is remembered per cartItem, so opening the sheet for another item resets it; a
    // stored quantity of 0 starts at 1.
    val quantity = remember(cartItem) { mutableStateOf(cartItem.quantity.coerceAtLeast(1)) }
    // A null maxQuantity puts no limit below Int.MAX_VALUE on the plus button.
    val max = cartItem.maxQuantity ?: Int.MAX_VALUE
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
        Text(cartItem.name ?: "", color = TEXT_DARK, fontSize = 15.sp, fontFamily = nunito700)
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 12.dp)) {
            // Minus stops at 1; removing an item goes through the remove button instead.
            TextButton(onClick = { if (quantity.value > 1) quantity.value-- }) { Text("-") }
            Text(quantity.value.toString(), fontSize = 15.sp, modifier = Modifier.padding(horizontal = 12.dp))
            // Plus stops at max; with max 3, taps go 1, 2, 3 and any further tap is ignored. A
            // quantity already above max can only go down.
            TextButton(onClick = { if (quantity.value < max) quantity.value++ }) { Text("+") }
        }
        Row {
            // canRemove defaults to isCartFlow, so outside the cart flow the remove button is
            // hidden unless the caller sets it.
            if (canRemove) {
                // hide() is launched and not awaited, so removeTriggered runs at once while the
                // sheet is still animating away.
                TextButton(onClick = {
                    coroutineScope.launch { modalBottomSheetState.hide() }
                    removeTriggered(cartItem)
                }) { Text(stringResource(R.string.remove)) }
            }
            // Continue passes the locally chosen quantity with true as its third argument; the
            // item itself is not changed here.
            Button(onClick = {
                coroutineScope.launch { modalBottomSheetState.hide() }
                onContinue(cartItem, quantity.value, true)
            }) { Text(stringResource(R.string.continue_text)) }
        }
    }
}

/** Scrolls the payment list to its end, then blinks the price details three times. */
internal suspend fun scrollAndHighlight(listState: LazyListState, highLight: MutableState<Boolean>) {
    // This scrolls to the last item; an empty list gives index -1, which is raised to 0.
    listState.animateScrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
    // Six flips, 300 ms apart, make three on and off blinks over about 1.8 s; since the count is
    // even, highLight ends at the value it started with.
    repeat(6) {
        highLight.value = !highLight.value
        delay(300)
    }
}

/** One cart product of the order summary: image, name, price and quantity; a tap opens its sheet. */
@Composable
fun StoreCartItem(cartItem: CartItem, onCartItemClicked: (CartItem) -> Unit, raltevoPlusImage: String?) {
    // The whole row is clickable, and the padding sits inside the tappable area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onCartItemClicked(cartItem) }.padding(horizontal = 15.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Raltevo Plus products use raltevoPlusImage when it is not empty; any other item uses
        // cartProductImageUrl, then the first of fullImages, with the grey drawable shown while
        // loading and on error.
        RaltevoImage(
            modifier = Modifier.size(48.dp),
            model = if (cartItem.isDpProduct == true && !raltevoPlusImage.isNullOrEmpty()) raltevoPlusImage
            else cartItem.cartProductImageUrl ?: cartItem.fullImages?.firstOrNull(),
            placeholder = R.drawable.ic_raltevo_grey,
            error = R.drawable.ic_raltevo_grey
        )
        Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
            Text(cartItem.name ?: "", color = TEXT_DARK, fontSize = 14.sp, fontFamily = nunito600)
            Text(cartItem.sellingPriceDisplay ?: "", color = TEXT_DARK, fontSize = 13.sp, fontFamily = nunito700)
            // Only an explicit false shows the out-of-stock label; a null stock flag shows
            // nothing.
            if (cartItem.inStock == false) Text(stringResource(R.string.out_of_stock), color = ERROR, fontSize = 12.sp)
        }
        // The quantity reads like "x2".
        Text("x" + cartItem.quantity, color = TEXT_GREY, fontSize = 13.sp)
    }
}

/** One delivery group of the cart: its delivery line, then its products; a product's tap opens its quantity sheet. */
@Composable
fun NewStoreCartItem(
    screenState: StoreCartScreenState,
    deliveryDate: String,
    cartItems: List<CartItem>?,
    openSheet: (BottomSheetScreen, CartItem) -> Unit,
    raltevoPlusProductIcon: String?
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(bottom = 6.dp)) {
        // The delivery line shows only when the date text is not empty.
        if (deliveryDate.isNotEmpty()) {
            Text(deliveryDate, color = TEXT_GREY, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp))
        }
        // A null list leaves just the date line; each product, the last one included, is followed
        // by a divider, and its tap opens ModifyProductInfoPopUp for that item.
        cartItems.orEmpty().forEach { item ->
            StoreCartItem(item, { openSheet(BottomSheetScreen.ModifyProductInfoPopUp, it) }, raltevoPlusProductIcon)
            Divider()
        }
    }
}

/** Shown when the cart holds nothing. */
@Composable
fun EmptyCartView() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The message is centred inside 40 dp of padding on all sides.
        Text(stringResource(R.string.empty_cart), color = TEXT_DARK, fontSize = 16.sp, fontFamily = nunito700)
    }
}

/** A grey placeholder row shown while the cart's price summary loads. */
@Composable
fun PriceSummary() {
    // A loading skeleton: a grey bar that fills the free width, a 40 dp gap, then a 60 dp grey
    // bar, each 14 dp high.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
        // A Spacer with a background modifier is enough to paint the grey bar, so no text is
        // needed.
        Spacer(Modifier.weight(1f).height(14.dp).background(Color(0xFFE0E0E0)))
        Spacer(Modifier.width(40.dp))
        Spacer(Modifier.width(60.dp).height(14.dp).background(Color(0xFFE0E0E0)))
    }
}
