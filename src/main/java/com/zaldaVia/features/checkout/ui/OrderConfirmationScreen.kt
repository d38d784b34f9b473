/*
 * Builds the order confirmation screen from a PlaceOrderResponse and clears checkout state the
 * first time the screen is shown. OrderConfirmationScreen lays out a close row, then the
 * confirmation message through OrderConfirmHeaderView. Below that it shows either
 * ScratchCardConfirmationBanner or a banner image with at most one call-to-action button. That
 * button is either the membership activation button or a generic button that hands the click to
 * openActionUrl. Several paths cast the Context to DashboardActivity, so these composables must
 * run inside that activity or the cast throws. resetCartData is the shared helper that empties the
 * locally stored cart.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.dhaniplus.ui.ActivateMembershipButton
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.openActionUrl
import org.koin.androidx.compose.get

/**
 * Shows the banner from a URL with an empty content description, and uses the grey Raltevo
 * drawable both as the loading placeholder and as the error image.
 */
@Composable
fun OrderConfirmBanner(bannerUrl: String) {
    RaltevoImage(
        model = bannerUrl,
        contentDescription = "",
        placeholder = R.drawable.ic_raltevo_grey,
        error = R.drawable.ic_raltevo_grey
    )
}

@Composable
fun OrderConfirmHeaderView(orderConfirmationMessage: String) {
    //Message may contain "and", so replacing it with (&) symbol
    val message = orderConfirmationMessage.replace(stringResource(id = R.string.text_and), "&")

    Image(
        painter = painterResource(id = R.drawable.ic_circulart_tick),
        contentDescription = null
    )

    //Move the message to next row and remove the DH+ text if it exists with (dhaniplus img)
    val list = message.split("\n")
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        list.forEach {
            // Local copy, because the lambda parameter cannot be reassigned when the Raltevo Plus
            // text is stripped.
            var message = it
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // When a segment contains the localized Raltevo Plus text, that text is dropped and
                // the icon is drawn to the left of the remaining words.
                if (message.contains(stringResource(id = R.string.raltevo_plus))) {
                    // Every occurrence of the text in the segment is removed, but the icon is
                    // drawn only once per segment.
                    message = message.replace(stringResource(id = R.string.raltevo_plus), "")
                    Image(
                        painter = painterResource(id = R.drawable.ic_raltevo_plus),
                        contentDescription = null
                    )
                }

                Text(
                    text = message,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.order_confirmed_text_color),
                    fontSize = 20.sp,
                    fontFamily = nunito700
                )
            }
        }
    }
}

/**
 * The "inapp" default applies only when the argument is left out. An explicit null reaches onClick
 * and is turned into "". The helpers passed to openActionUrl are resolved through Koin's get.
 */
@Composable
fun OrderConfirmationButton(
    context: Context,
    bannerCta: String,
    actionType: String? = "inapp",
    actionUrl: String
) {
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()

    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {

        Button(
            shape = RoundedCornerShape(6.dp),
            modifier = Modifier.height(55.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = colorResource(id = R.color.store_cta)
            ),
            onClick = {
                openActionUrl(
                    actionType ?: "",
                    actionUrl,
                    "",
                    context,
                    appUtils,
                    appPreferences,
                    analyticsHelper,
                    retrofitUtils
                )
            }) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                RenderText(
                    text = bannerCta,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.black),
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * Uses the same padding as OrderConfirmationButton, so either call-to-action sits in the same
 * place. After the membership is added, the dashboard is switched to the cart.
 */
@Composable
fun OrderConfirmationButtonForRaltevoPlusDeepLink(
    context: Context,
    buttonTitle: String,
    dpProductId: Int
) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        ActivateMembershipButton(
            buttonTitle = buttonTitle,
            dpProductId = dpProductId,
            onDPMembershipAdded = {
                (context as DashboardActivity).navigateTo(AppNav.Cart)
            }
        )
    }
}

/**
 * quotationOrderId controls the cart reset below. The default "" resets the cart, while null or
 * any non-empty id leaves it alone.
 */
@Composable
fun OrderConfirmationScreen(
    onCloseClick: () -> Unit,
    quotationOrderId: String? = "",
    placeOrderResponse: PlaceOrderResponse
) {
    // System back is routed to the same callback as the close icon, so every way of leaving goes
    // through onCloseClick.
    BackHandler { onCloseClick() }
    val context = LocalContext.current
    val appPreferences: AppPreferences = get()

    LazyColumn {
        item {
            //Close Icon
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    alignment = Alignment.TopEnd,
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            onCloseClick()
                        }
                )
            }
        }

        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header, and with it the tick image, appears only when the message is
                // non-null.
                placeOrderResponse.orderConfirmMessage?.let { OrderConfirmHeaderView(it) }

                // Scratch card details take precedence. When they are present, bannerDetails is
                // ignored, so neither the banner image nor any button is shown.
                if (placeOrderResponse.scratchCardDetails != null) {
                    ScratchCardConfirmationBanner(
                        placeOrderResponse.scratchCardDetails.scratchCardImage,
                        placeOrderResponse.scratchCardDetails.scratchCardText
                    )
                } else {
                    placeOrderResponse.bannerDetails?.bannerUrl?.let {
                        OrderConfirmBanner(it)
                    }

                    placeOrderResponse.bannerDetails?.let {
                        val actionUrl = it.actionUrl
                        // A button needs both a non-empty actionUrl and a non-empty bannerCta. The
                        // banner image above can still show without a button.
                        if (actionUrl.isNullOrEmpty() == false) {
                            it.bannerCta?.let { bannerCta ->
                                if (bannerCta.isNotEmpty()) {
                                    val dpProductId = placeOrderResponse.dpProductId
                                    // Traced cases, all with actionUrl "raltevo-plus": dpProductId
                                    // 7 gives the membership button with 7; null gives the
                                    // membership button with 0; and 0 falls through to the generic
                                    // button. Any other actionUrl always takes the generic button.
                                    if (actionUrl == "raltevo-plus" && (dpProductId == null || dpProductId != 0)) {
                                        OrderConfirmationButtonForRaltevoPlusDeepLink(
                                            context,
                                            bannerCta,
                                            dpProductId ?: 0
                                        )
                                    } else {
                                        // Calling toString on a null actionType yields the text
                                        // "null", so the fallback to "" inside
                                        // OrderConfirmationButton is never reached from this call.
                                        OrderConfirmationButton(
                                            context,
                                            bannerCta,
                                            it.actionType.toString(),
                                            actionUrl
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition. It refreshes the profile, clears the activity's scratch card banner data and
    // drops the stored payment method type.
    LaunchedEffect(Unit) {
        (context as DashboardActivity).getUserProfileInfo()
        context.scratchCardBannerData.value = null
        appPreferences.removePreferences("selected_payment_method_type")
        // null?.length is null, which does not equal 0. So a null id skips the reset just like a
        // non-empty one, and only an empty string clears the cart.
        if (quotationOrderId?.length == 0)
            resetCartData(
                context,
                appPreferences
            )
    }
}

/**
 * A null image URL becomes an empty model, with the grey drawable still set as both placeholder
 * and error image.
 */
@Composable
fun ScratchCardConfirmationBanner(
    scratchCardImage: String?,
    scratchCardText: String?
) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 10.dp, end = 30.dp),
        shape = RoundedCornerShape(20.dp),
        backgroundColor = colorResource(id = R.color.white),
        border = BorderStroke(
            0.8.dp,
            colorResource(id = R.color.grey_scratch_card_border_color)
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, top = 20.dp, end = 30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RaltevoImage(
                modifier = Modifier
                    .height(120.dp),
                scratchCardImage ?: "",
                contentDescription = "",
                placeholder = R.drawable.ic_raltevo_grey,
                error = R.drawable.ic_raltevo_grey
            )

            // A null text falls back to the localized default message. An empty string is not
            // replaced and shows as blank.
            Text(
                text = scratchCardText
                    ?: stringResource(id = R.string.scratch_card_default_message),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
                color = colorResource(id = R.color.black_scratch_card_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }

    }
}

/**
 * Writes an empty JSON array and a count of "0" as strings into the other preference store. It
 * then sets the activity's cart count to 0 so the screen matches the stored values. The context
 * must be a DashboardActivity.
 */
fun resetCartData(context: Context, appPreferences: AppPreferences) {
    appPreferences.putStringInOtherPreference("key_pharmacy_local_product", "[]")
    appPreferences.putStringInOtherPreference("key_local_cart_count", "0")
    (context as DashboardActivity).updateCartCount(0)
}
