/*
 * Builds the corporate card invitation screen: a header with a back button and logo, a greeting
 * that names the company, a card preview, a list of benefits, a consent checkbox and a continue
 * button. The entry composable pulls its helpers from Koin and builds a screen state object once.
 * It hands that state and the callbacks to a view composable, which reads the view model's
 * benefits and the card response from that state. Toggling the checkbox flips the agreed flag on
 * the state and calls the consent API. Continue either sends the user through a location
 * permission check to KYC or opens physical card activation with the current card response.
 */
package com.zaldaVia.features.card.activateCorporateCard.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.card.activateCorporateCard.CorporateCardViewModel
import com.zaldaVia.features.card.activateCorporateCard.state.CorporateCardBenefitScreenState
import com.zaldaVia.features.card.mycard.view.PhysicalCardView
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ContinueButtonTile
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isFullKycNeeded
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Public entry point for the screen, which takes an optional company name and a back callback; the
 * view model defaults to the one Koin supplies.
 */
@Composable
fun CorporateCardBenefitScreen(
    companyName : String? = null,
    onBackPressed: () -> Unit,
    corporateCardViewModel: CorporateCardViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // These helpers are resolved from Koin on every recomposition, but only the values from the
    // first composition reach the screen state, because that state is remembered without keys.
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val analyticsWrapper: AnalyticsWrapper = get()
    val screenState = rememberCorporateCardBenefitScreenState(
        context,
        owner,
        appUtils,
        retrofitUtils,
        appPreferences,
        analyticsWrapper,
        corporateCardViewModel
    )
    CorporateCardScreenView(
        screenState = screenState,
        onBackPressed = onBackPressed,
        companyName = companyName,
        onContinueClicked = {
            if (isFullKycNeeded(appUtils.userPreferences)) {
                (context as BaseActivity).checkLocationPermission(object :
                    LocationPermissionCallback {
                    // A dialog click or a denied permission does nothing, so the user stays on
                    // this screen and can tap continue again.
                    override fun onDialogClicked(type: String?) {
                    }

                    // Logs the event, then pops this screen before it opens KYC landing, so going
                    // back from KYC skips this screen.
                    override fun onLocationPermissionGranted() {
                        analyticsWrapper.trackEvent("cc_get_free_now")
                        (context as DashboardActivity).popBackStack()
                        (context as DashboardActivity).navigateTo(
                            AppNav.KycLandingScreen
                        )
                    }

                    override fun onLocationDenied() {

                    }

                })

            } else {
                // Passes the card response as it stands at click time, which can be null if it has
                // not loaded, along with a true flag to the activation route.
                AppNav.ActivatePhysicalCardScreen.navigate(
                    context,
                    screenState.udioCardResponse.value,
                    true
                )
            }
        }
    )

}

/**
 * Opt-in is required because the list uses stickyHeader.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
private fun CorporateCardScreenView(
    screenState: CorporateCardBenefitScreenState,
    companyName: String?,
    onBackPressed: () -> Unit,
    onContinueClicked: (() -> Unit)? = null
) {
    // This masking state belongs to this view and nothing here changes it; PhysicalCardView
    // receives it as is.
    val showMaskedDetails = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth()) {
        // The weight makes the list fill all the height left over, which keeps the checkbox and
        // button column pinned to the bottom while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The sticky header keeps the back button and logo visible while the content scrolls.
            stickyHeader {
                TopHeaderView(onBackPressed)
            }
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 15.dp, top = 12.dp, end = 14.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A null company name becomes an empty string in the formatted greeting, so
                    // the text still renders.
                    RenderText(
                        stringResource(R.string.congrats_you_have_a_invite_from_text, companyName?:""),
                        style = TextStyle(
                            color = colorResource(id = R.color.black),
                            fontSize = 18.sp,
                            fontFamily = nunito700
                        ),
                        startPadding = 17.dp,
                        topPadding = 20.dp,
                        bottomPadding = 14.dp,
                    )
                    // Card details are passed as empty strings, so only the background images
                    // change the preview; they are null until the card response loads.
                    PhysicalCardView(
                        cardHolderName = "",
                        cardNumber = "",
                        cardExpiry = "",
                        cardType = "",
                        cardUuid = "",
                        showMaskedDetails = showMaskedDetails,
                        bgImages = screenState.udioCardResponse.value?.bgImages
                    )
                }
                Column(
                    modifier = Modifier.padding(top = 19.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each benefit in the view model's top-benefit content becomes one row; a null
                    // anywhere along the chain renders no rows.
                    screenState.corporateCardViewModel.corporateCardTopBenefit.value?.content?.benefits?.forEach { item ->
                        CorporateCardTopBenefitsItem(item)
                    }
                }
            }
        }
        Column() {
            // The new value comes from negating the current state, not from the Boolean the
            // checkbox passes in, and the consent API is called on each toggle, both when checking
            // and when unchecking.
            CheckItem (
                 screenState.agreedToTnC.value,
                onCheckChange = {
                    screenState.agreedToTnC.value = !screenState.agreedToTnC.value
                    screenState.callWhatsappConsentAPI()
                }
            )
            Divider(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp), thickness = 0.8.dp
            )
            // The button is enabled whatever the checkbox says, and a null callback makes a tap do
            // nothing.
            ContinueButtonTile(
                buttonText = stringResource(R.string.continue_btn_string),
                isButtonEnabled = true,
                modifier = Modifier.padding(15.dp),
                onContinueClicked = {
                    onContinueClicked?.invoke()
                }
            )
        }
    }
}

/**
 * Checkbox row with no state of its own; the caller owns the checked value and decides how to
 * update it.
 */
@Composable
private fun CheckItem(
    isChecked : Boolean,
    onCheckChange : (Boolean) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckChange,
            modifier = Modifier.padding(start = 15.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.follow_these_step_blue),
                checkmarkColor = colorResource(id = R.color.white)
            )
        )
        RenderText(
            stringResource(R.string.one_freedom_whatspp_consent),
            style = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontFamily = nunito700
            ),
        )
    }
}

/**
 * The header is 60 dp tall: a 59 dp row for the button and logo, then a thin divider.
 */
@Composable
private fun TopHeaderView(onBackPressed: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        Box(modifier = Modifier.fillMaxWidth().height(59.dp)) {
            // The back action is wired to the button's onClick and also to the clickable modifier,
            // and the button box is sized to 14 dp.
            IconButton(
                onClick = onBackPressed,
                modifier = Modifier
                    .height(14.dp)
                    .padding(start = 19.dp)
                    .align(Alignment.CenterStart)
                    .width(14.dp)
                    .clickable {
                        onBackPressed.invoke()
                    }
            ){
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
            // The logo is decorative with no content description, and it sits at the end with its
            // padding taken inside the fixed 135 dp width.
            Image(
                painterResource(id = R.drawable.ic_raltevo_corporate),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .height(20.dp)
                    .width(135.dp)
                    .padding(end = 14.dp)
            )
        }
        Divider(Modifier.fillMaxWidth(), thickness = 0.8.dp)
    }
}

/**
 * One benefit row shows a small round bullet followed by the benefit title, with both centred
 * vertically.
 */
@Composable
private fun CorporateCardTopBenefitsItem(cardBenefit : Benefit) {
    Row(
        modifier = Modifier
            .padding(start = 18.dp, top = 12.dp, end = 18.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 5 dp circle, made by clipping to CircleShape before the background is drawn, serves as
        // the bullet.
        Box(
            modifier = Modifier
                .size(5.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.store_light_gray_text))
        )
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 12.dp, end = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                cardBenefit.title,
                style = TextStyle(
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 14.sp,
                    fontFamily = nunito600
                )
            )
        }
    }
}

/**
 * Because remember has no keys, the state object is built on first composition and kept after
 * that, and later changes to these arguments are ignored.
 */
@Composable
private fun rememberCorporateCardBenefitScreenState(
    context: Context,
    owner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    appPreferences: AppPreferences,
    analyticsWrapper: AnalyticsWrapper,
    corporateCardViewModel: CorporateCardViewModel
): CorporateCardBenefitScreenState = remember {
    CorporateCardBenefitScreenState(
        context,
        owner,
        appUtils,
        retrofitUtils,
        appPreferences,
        analyticsWrapper,
        corporateCardViewModel
    )
}
