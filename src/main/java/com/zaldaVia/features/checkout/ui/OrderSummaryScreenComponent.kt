/*
 * Stateless Compose pieces for an order summary screen: a delivery address card, a payment method
 * row, an estimated-delivery row and a per-store list of cart items with a supplier and
 * delivery-fee line. Callers pass all data and flags in, and user actions go back out through
 * lambdas (markDefaultAsAddress, markDefaultAsPaymentMethod, onClick, onCartItemClicked). Both the
 * address and payment sections reuse DefaultAddressAndPayment as a badge and
 * MarkAsDefaultAddressAndPayment as a checkbox. For a given section, the badge shows when the
 * default is already selected and the checkbox shows when it is not. SectionedStoreCartItem reads
 * only isRaltevoPlusOrderSummary from OrderSummaryScreenModel.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.utils.getAddress
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.StringUtils

/**
 * Shared styling for the plain address and pincode lines; it adds no padding, so consecutive calls
 * stack directly under each other.
 */
@Composable
private fun AddressText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.order_summary_screen_address_text_color),
        fontSize = 13.sp,
        fontFamily = nunito400
    )
}

/**
 * Badge placed after a section title in a Row; the 11dp start padding separates the icon from the
 * title text it follows.
 */
@Composable
fun DefaultAddressAndPayment() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_mark_default),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 11.dp)
        )
        Text(
            text = stringResource(R.string.default_text),
            modifier = Modifier.padding(start = 6.dp),
            color = colorResource(id = R.color.default_text_color),
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }
}

/**
 * Address card whose every line falls back to an empty string when response or a field is null.
 * The phone line is an exception: it still shows the prefix resource when the number is missing.
 * The default badge and the mark-as-default checkbox are mutually exclusive on
 * isDefaultAddressSelected.
 */
@Composable
fun DeliveryAddressDisplay(
    response: EPharmacyAddressResponse?,
    isMarkAsDefault: Boolean,
    isDefaultAddressSelected: Boolean,
    markDefaultAsAddress: (Boolean) -> Unit
) {
    val address = response?.fullAddress ?: ""
    Column {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 16.dp, top = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(modifier = Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(id = R.string.delivery_address),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 14.sp,
                    fontFamily = nunito600
                )
                // Badge sits in the same Row as the title, so it appears inline to the right of
                // "delivery address".
                if(isDefaultAddressSelected) {
                    DefaultAddressAndPayment()
                }
            }
            Text(
                text = response?.name ?: "",
                modifier = Modifier.padding(bottom = 6.dp),
                color = colorResource(id = R.color.order_summary_screen_address_text_color),
                fontSize = 13.sp,
                fontFamily = nunito400
            )
            AddressText(address)
            // A null pincode still produces an AddressText with an empty string, so the card
            // layout keeps the same number of lines.
            AddressText(response?.pincode?.toString() ?: "")
            // Prefix, a space and the mobile number are joined; if mobile is null the result is
            // the prefix followed by a trailing space.
            Text(
                text = stringResource(id = R.string.std_india) + " " + (response?.mobile
                    ?: ""),
                modifier = Modifier.padding(top = 6.dp, bottom = 16.dp),
                color = colorResource(id = R.color.order_summary_screen_address_text_color),
                fontSize = 13.sp,
                fontFamily = nunito400
            )
        }
        // Outside the padded white Column, so the checkbox row is not covered by its white
        // background or its start padding.
        if(!isDefaultAddressSelected) {
            MarkAsDefaultAddressAndPayment(
                isMarkAsDefault,
                stringResource(id = R.string.make_this_my_default_address),
                markDefaultAsAddress
            )
        }
    }
}

/**
 * Full-width divider in the shared border color; callers choose only the thickness, e.g. 0.5dp
 * between store sections.
 */
@Composable
fun DividerByThickness(size: Dp) {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.grey_border_color),
        thickness = size
    )
}

@Composable
fun EstimatedDeliveryDisplay(estimatedDelivery: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_estimated_delivery),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 15.dp,
                top = 15.dp,
                end = 10.dp,
                bottom = 15.dp
            )
        )
        // The label is a fixed English prefix concatenated with the caller's date string, which is
        // shown exactly as given.
        Text(
            text = "Estimated Delivery by " + estimatedDelivery,
            color = colorResource(id = R.color.category_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts
        )
    }
}

/**
 * Controlled checkbox: checked comes only from isChecked and onCheckChange receives the requested
 * new value. Nothing here stores it, so the box only flips if the caller updates the value it
 * passes back in. Tapping the text does not toggle it; only the Checkbox reacts.
 */
@Composable
fun MarkAsDefaultAddressAndPayment(
    isChecked: Boolean,
    text: String,
    onCheckChange: (Boolean) -> Unit
) {
    Row(modifier = Modifier.padding(bottom = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckChange,
            colors = CheckboxDefaults.colors(
                checkedColor =colorResource(id = R.color.follow_these_step_blue),
                checkmarkColor = colorResource(id = R.color.white)
            )
        )
        Text(
            text = text,
            color = colorResource(id = R.color.follow_these_step_blue),
            fontSize = 12.sp,
            fontFamily = nunito600
        )
    }
}

/**
 * Payment row where the whole Column is clickable and calls onClick. hideDefaultPaymentMethod
 * overrides isDefaultPaymentSelected: when true, neither the badge nor the checkbox is shown.
 */
@Composable
fun PaymentMethodDisplay(
    paymentMethod: EPCheckoutResponse.PaymentMethod?,
    isMarkAsDefault: Boolean,
    isDefaultPaymentSelected: Boolean,
    hideDefaultPaymentMethod :Boolean ,
    subPaymentMethod: EPCheckoutResponse.SubPaymentMethod?,
    markDefaultAsPaymentMethod: (Boolean) -> Unit,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 10.dp,
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.payment_method),
                color = colorResource(id = R.color.store_product_title_color),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
            // Truth table with the block at the bottom: hide=false with selected=true shows this
            // badge; hide=false with selected=false shows the checkbox; hide=true shows neither.
            if (!hideDefaultPaymentMethod && isDefaultPaymentSelected) {
                DefaultAddressAndPayment()
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 15.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The same drawable serves as placeholder and error image, so a loading icon and a
                // failed icon look identical.
                RaltevoImage(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(22.dp),
                    model = subPaymentMethod?.iconUrl ?: "",
                    "",
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey
                )
                Column(verticalArrangement = Arrangement.Top) {
                    // The header is lowercased before StringUtils.capitalizeFirstCharFromString,
                    // so the casing of the server value does not carry through. The " - "
                    // separator is always appended, so it appears even when header and label are
                    // both null.
                    Text(
                        text = StringUtils.capitalizeFirstCharFromString(paymentMethod?.header?.lowercase()
                            ?: "") + " - " + (subPaymentMethod?.label ?: ""),
                        style = TextStyle(
                            color = colorResource(id = R.color.category_title),
                            fontSize = 14.sp,
                            fontFamily = nunito700
                        )
                    )
                }
            }
            // SpaceBetween in the parent Row pushes this arrow to the far end, opposite the
            // icon-and-label group.
            Image(
                painter = painterResource(id = R.drawable.ic_store_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 15.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        // Checkbox appears below the method details only when defaults are not hidden and this
        // method is not already the default.
        if (!hideDefaultPaymentMethod && !isDefaultPaymentSelected) {
            MarkAsDefaultAddressAndPayment(
                isMarkAsDefault,
                stringResource(id = R.string.make_this_my_default_payment_mode),
                markDefaultAsPaymentMethod
            )
        }
    }
}

/**
 * Renders one store section: an optional divider and delivery date, then, for each cart item, a
 * StoreCartItem and an optional supplier/fee row. A null cart list renders only the header part.
 */
@Composable
fun SectionedStoreCartItem(
    estimatedDelivery: String,
    cartItem: List<CartItem>?,
    onCartItemClicked: (CartItem) -> Unit,
    raltevoPlusProductIcon: String?,
    orderSummaryScreenModel : OrderSummaryScreenModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        // Raltevo Plus summaries skip both the divider and the delivery-date row. Other summaries
        // always get the divider, and the delivery row only when the date string is non-empty.
        if(!orderSummaryScreenModel.isRaltevoPlusOrderSummary) {
            DividerByThickness(0.5.dp)
            if (estimatedDelivery.isNotEmpty()) {
                EstimatedDeliveryDisplay(estimatedDelivery)
            }
        }
        cartItem?.let {
            // The lambda parameter reuses the name cartItem, shadowing the list parameter inside
            // this loop.
            it.forEach { cartItem ->
                StoreCartItem(
                    cartItem =cartItem,
                    onCartItemClicked = onCartItemClicked,
                    raltevoPlusImage = raltevoPlusProductIcon,
                )
                // The fee text lives inside this Row, so an item without a supplier name shows no
                // delivery fee or free-delivery text either.
                if (!cartItem.supplierName.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier
                            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the supplier name the remaining width and ellipsizes it
                        // to one line, leaving the fee text its natural width on the right.
                        Text(
                            text = stringResource(R.string.store_supplier, cartItem.supplierName ?: ""),
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 10.dp),
                            color = parseColor("#7D7D7D"),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fonts,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // A null fee counts as 0.0 and shows free delivery, as does any
                        // non-positive fee. For a positive fee, the Double is appended to the
                        // rupee symbol through its default string form, e.g. 40.0 is shown as the
                        // symbol followed by "40.0".
                        Text(
                            text =
                            if ((cartItem.deliveryFee ?: 0.0) > 0.0) stringResource(R.string.delivery_fee, stringResource(R.string.rupee_symbol) + cartItem.deliveryFee) else stringResource(R.string.free_delivery)
                            ,
                            color = parseColor("#7D7D7D"),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fonts,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
