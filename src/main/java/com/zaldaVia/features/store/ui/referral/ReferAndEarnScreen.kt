/*
 * Builds a refer-and-earn screen in Compose as a grey lazy column with a sticky header and one
 * content item, both produced by helper composables that return lambdas invoked on the list scope.
 * Screen state lives in a saveable ReferAndEarnState, which starts observing the
 * MyAccountViewModel through the current lifecycle owner on first entry while it holds no referral
 * response. Analytics, preferences and the user profile holder are resolved from the global Koin
 * container. The profile shown comes from cached JSON in preferences when present, otherwise from
 * the user profile holder. Smaller composables supply an icon tile with a caption, an enable-aware
 * call-to-action button and an arrow image.
 */
package com.zaldaVia.features.store.ui.referral

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.singleClickable
import com.zaldaVia.features.home.viewmodel.UserProfileData
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.mobile.R

/**
 * The opt-in is needed because stickyHeader on LazyColumn is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReferAndEarnScreen(referralViewModel: MyAccountViewModel = koinViewModel(), onBackPressed: (() -> Unit)? = null) {
    val context = LocalContext.current
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    val state = rememberReferAndEarnScreenModel()
    // Koin resolves each dependency by the declared type, and remember keeps the lookup from
    // repeating on every recomposition.
    val analyticsHelper: AnalyticsHelper =
        remember { GlobalContext.get().get() }
    val appPreferences: AppPreferences = remember {
        GlobalContext.get().get()
    }

    val userProfileData: UserProfileData = remember {
        GlobalContext.get().get()
    }
    // Prefer the cached pharmacy profile, otherwise fall back to the loaded user profile
    val profileResponseString = appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
    val profileResponse = if (profileResponseString != null) {
        Gson().fromJson(profileResponseString, PharmacyProfileResponse::class.java)
    } else {
        userProfileData.userProfileResponse.value
    }

    // Keyed on Unit, the effect runs once each time the screen enters composition, and the null
    // check skips initObservers while the state already holds a referral response.
    LaunchedEffect(Unit) {
        if (state.referralScreenResponse.value == null) {
            state.initObservers(owner, referralViewModel)
        }
    }
    LazyColumn(Modifier
        .fillMaxSize()
        .background("#F3F3F3".parseColor())) {
        // The helper returns a function over the list item scope, and calling it with this draws
        // its content inside the sticky header.
        stickyHeader { ReferAndEarnStickyHeader(onBackPressed)(this) }
        // The state, the resolved profile, analytics, context and coroutine scope are all passed
        // down, so the content item shares the same state object the effect above initialised.
        item { ReferAndEarnItemContent(state, profileResponse, analyticsHelper, context, coroutineScope)(this) }
    }
}

@Composable
fun IconWithTitle(@DrawableRes drawableId: Int, modifier: Modifier, title: String) {
    // The image is 95dp square with 8dp of bottom padding, and the caption under it is 90dp wide
    // and capped at two lines, so tiles placed in a row keep a fixed footprint.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = drawableId),
            contentDescription = "",
            modifier = Modifier
                .size(95.dp)
                .padding(bottom = 8.dp)
        )
        Text(title, modifier = Modifier.width(90.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, maxLines = 2)
    }
}

@Composable
fun ContinueButton(buttonText: String, onContinueButtonClicked: () -> Unit, isEnabled: Boolean) {
    // Clip comes before background, so the fill takes the 8dp rounded corners. The background
    // switches between the CTA and blocked colours on isEnabled. The click handler stays attached
    // when the button is disabled but ignores taps, and singleClickable wraps it.
    val modifiedContinueButtonModifier = Modifier
        .padding(top = 21.dp)
        .clip(RoundedCornerShape(8.dp))
        .fillMaxWidth()
        .run {
            if (isEnabled) {
                background(colorResource(id = R.color.store_cta))
            } else {
                background(colorResource(id = R.color.pay_now_bg_blocked_color))
            }
        }
        .singleClickable { if (isEnabled) onContinueButtonClicked.invoke() }
    val textModifier = Modifier
        .padding(horizontal = 20.dp, vertical = 12.dp)

    Row(
        modifier = modifiedContinueButtonModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty buttonText falls back to the refer-a-friend string resource, so callers can
        // pass "" to get the default label.
        Text(
            text = if (buttonText.isNotEmpty()) buttonText else stringResource(id = R.string.refer_a_friend_to_earn_raltevo_cash),
            modifier = textModifier,
            color = colorResource(id = R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun RightArrow() {
    Image(
        painterResource(id = R.drawable.right_arrow_two_shade),
        contentDescription = "",
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 30.dp)
    )
}

@Composable
fun rememberReferAndEarnScreenModel(): ReferAndEarnState {
    // The Unit input never changes, so inputs never invalidate the stored instance and the same
    // ReferAndEarnState is returned across recompositions.
    return rememberSaveable(Unit) {
        ReferAndEarnState()
    }
}
