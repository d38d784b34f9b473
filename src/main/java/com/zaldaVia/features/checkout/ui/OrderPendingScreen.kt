/*
 * Shows the order-pending result screen of checkout: a header with a back action, a white card
 * with an image, a title and an optional centered sub message, and a bottom bar whose button
 * returns to the store. On first composition, a one-time effect clears the scratch-card banner and
 * the stored payment method type, and hands the cart reset to ifTrue on the quotation flag. Both
 * the button and the effect cast the context to DashboardActivity, so the screen has to be hosted
 * by that activity or the cast throws.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.utils.AppPreferences

import com.zaldaVia.mobile.R

import org.koin.androidx.compose.get

@Composable
fun OrderPendingScreen(message: String?, subMessage: String?, onBackPressed: () -> Unit, isQuotationFlow: Boolean?) {
    val mContext = LocalContext.current

    // Resolved from Koin and shared by the effect below, which clears a key from it and passes it
    // to resetCartData.
    val preference: AppPreferences = get()

    Column(modifier = Modifier.fillMaxSize()) {
        StoreCommonHeader(
            title = stringResource(id = R.string.order_details),
            onBackPressed = { onBackPressed() }
        )
        // weight(1f) gives this grey area all height not used by the header and the bottom bar, so
        // the bar stays at the bottom of the screen.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(colorResource(id = R.color.grey_border_color)), horizontalAlignment = Alignment.CenterHorizontally) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
                    .padding(vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.padding(top = 40.dp),
                    painter = painterResource(id = R.drawable.ic_order_pending),
                    contentDescription = stringResource(id = R.string.btn_continue_shopping)
                )
                // A null message falls back to the order_pending string, but an empty message is
                // shown as an empty title.
                Text(
                    modifier = Modifier.padding(top = 40.dp),
                    text = message ?: stringResource(id = R.string.order_pending),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 24.sp,
                    fontFamily = nunito700
                )
                // Both null and empty sub messages skip this Text, so only non-blank spacing
                // remains for a real sub message.
                if (!subMessage.isNullOrEmpty()) {
                    Text(
                        modifier = Modifier.padding(start = 15.dp, top = 21.dp, end = 15.dp),
                        text = subMessage ?: "",
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontSize = 14.sp,
                        fontFamily = nunito400,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Bottom bar with a 1dp divider above the always-enabled continue-shopping button.
        Column(verticalArrangement = Arrangement.Bottom){
            CustomDivider(modifier = Modifier.fillMaxWidth(), 1.dp)
            Row(modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
            ) {
                // The click casts the context and calls popBackToStore on the hosting activity.
                ContinueButtonTile(
                    buttonText = stringResource(id = R.string.btn_continue_shopping),
                    isButtonEnabled = true,
                    modifier = Modifier.padding(10.dp)
                ) {
                    (mContext as DashboardActivity).popBackToStore()
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition, only if the screen leaves and re-enters.
    LaunchedEffect(key1 = Unit) {
        (mContext as DashboardActivity).setScratchCardBannerData(bannerData = null)
        // Removes the stored value under this exact key.
        preference.removePreferences("selected_payment_method_type")
        // resetCartData receives the same context and preferences and is passed to ifTrue with the
        // nullable quotation flag.
        isQuotationFlow.ifTrue {
            resetCartData(mContext, preference)
        }
    }
}
