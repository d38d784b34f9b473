/*
 * Shows a product's credit and instalment details in a bottom sheet and, when a store session
 * exists, a button that leads to the membership or credit-line flow. On first composition, and
 * whenever the product id changes, an effect copies the product into local state and parses a
 * stored profile JSON string with Gson. Nothing is drawn until that effect has run and the product
 * carries dpProductDetails. The profile's membership and credit flags choose which button appears,
 * if any. Both button actions close the sheet first, then open the next screen through the host
 * activity after a short delay.
 */
package com.zaldaVia.features.store.ui.productdetail.common

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.common.singleClickable
import com.zaldaVia.features.dhaniplus.ui.common.ContinueButton
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import org.koin.androidx.compose.get

/**
 * utils and preferences default to instances resolved by Koin at composition. onClose is called by
 * the close icon and again before either button starts navigation.
 */
@Composable
fun CreditAvailableBottomSheet(
    product: EPProductDetailResponse,
    utils: AppUtils = get(),
    preferences: AppPreferences = get(),
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Starts as null so the first frame renders nothing; the effect below fills it.
    val localProduct = remember {
        mutableStateOf<EPProductDetailResponse?>(null)
    }

    // Stays null if parsing yields nothing, for example when no JSON string is stored (Gson
    // returns null for a null input), and in that case no button is shown.
    val pharmacyProfileResponse = remember {
        mutableStateOf<PharmacyProfileResponse?>(null)
    }

    // Keyed on product.id only, so a new product object with the same id does not refresh
    // localProduct or re-read the profile.
    LaunchedEffect(key1 = product.id) {
        localProduct.value = product
        val json =
            preferences.getStringFromOtherPreference("key_pharmacy_profile_response")
        // A malformed stored string makes Gson throw inside this effect.
        pharmacyProfileResponse.value = Gson().fromJson(json, PharmacyProfileResponse::class.java)
    }

    // The whole sheet depends on dpProductDetails being non-null; inside this block, it refers to
    // those details until the profile lambda below shadows it.
    localProduct.value?.dpProductDetails?.let {

        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ) {

            Row(modifier = Modifier
                .padding(top = 13.dp, end = 14.dp)
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.End) {
                Image(
                    modifier = Modifier
                        .size(14.dp)
                        .singleClickable { onClose() },
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null
                )
            }
            RenderText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, start = 25.dp, end = 30.dp),
                text = it.title ?: "",
                fontWeight = FontWeight.SemiBold, fontSize = 16.sp
            )
            RenderText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp, start = 25.dp, end = 30.dp),
                text = it.dialogTitle ?: "",
                fontWeight = FontWeight.SemiBold, fontSize = 13.sp
            )
            // width is applied before padding, so the 25dp start padding sits inside the 115dp and
            // the visible line is about 90dp wide and 2dp thick.
            Divider(
                modifier = Modifier
                    .width(115.dp)
                    .padding(top = 5.dp, start = 25.dp),
                color = colorResource(id = R.color.selected_filter_text_color),
                thickness = 2.dp
            )
            // Null titles, messages and notes become empty strings here and elsewhere, so each
            // text slot keeps its padding even when it has no content.
            RenderText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 23.dp, start = 25.dp), text = it.installmentTitle ?: "",
                style = TextStyle(
                    fontFamily = fonts,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                    textAlign = TextAlign.Center
                )
            )
            // SpaceAround spreads the instalment entries evenly across the full width. Because the
            // background comes after the top padding, the coloured band covers only the children.
            Row(
                modifier = Modifier
                    .padding(top = 9.dp)
                    .background(colorResource(id = R.color.store_status_bar_color))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // A null list leaves this row empty, so no coloured band is visible. The index is
                // ignored, so each entry is simply drawn in list order.
                it.installmentMsg?.forEachIndexed { _, installmentMap ->
                    Column(
                        modifier = Modifier
                            .padding(top = 11.dp, bottom = 11.dp)
                            .height(72.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        RaltevoImage(Modifier.size(32.dp), installmentMap.icon, "")
                        RenderText(
                            modifier = Modifier
                                .padding(top = 7.dp),
                            text = installmentMap.label
                        )
                    }
                }
            }
            // The note is centred within the column, and its colour is parsed from a fixed hex
            // string rather than taken from resources.
            RenderText(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 14.dp, start = 25.dp, bottom = 9.dp),
                text = it.note ?: "",
                fontWeight = FontWeight.Medium,
                color = "#E31754".parseColor(), fontSize = 10.sp
            )

            // This check runs again on every recomposition, so a session that ends while the sheet
            // is open removes the buttons.
            if(utils.isStoreSessionExists(preferences)) {
                // it now refers to the parsed profile, not the product details.
                pharmacyProfileResponse.value?.let { it ->

                    if (it.isRaltevoPlusMember == false) {
                        // Shown only when the membership flag is explicitly false; a null flag
                        // matches neither branch, so no button appears. The click closes the sheet
                        // and then, 400 ms later on the main looper, casts the context to
                        // DashboardActivity to start the flow, so this requires that activity to
                        // host the composable.
                        ContinueButton(
                            onContinueButtonClicked = {
                                onClose()

                                Handler(Looper.getMainLooper()).postDelayed({
                                    (context as DashboardActivity).launchRaltevoPlus("credit_for_summary")
                                }, 400L)
                            },
                            modifier = Modifier
                                .padding(start = 28.dp, top = 5.dp, bottom = 11.dp, end = 26.dp),
                            isEnabled = true,
                            buttonText = stringResource(R.string.get_dp_membership)
                        )
                    } else if (it.isRaltevoPlusMember == true) {
                        // For members, the activate button appears only when creditLimitExist is
                        // false. True or null shows nothing, and the click path is the same as for
                        // non-members.
                        if (it.creditLimitExist == false) {
                            ContinueButton(
                                onContinueButtonClicked = {
                                    onClose()
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        (context as DashboardActivity).launchRaltevoPlus("credit_for_summary")
                                    }, 400L)
                                },
                                modifier = Modifier
                                    .padding(start = 28.dp, top = 5.dp, bottom = 11.dp, end = 26.dp),
                                isEnabled = true,
                                buttonText = stringResource(R.string.activate_credit_line)
                            )
                        }
                    }
                }

            }
        }
    }
}
