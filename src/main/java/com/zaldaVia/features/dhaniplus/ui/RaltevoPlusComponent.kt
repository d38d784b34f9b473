/*
 * Renders the Raltevo Plus membership promotion in Compose: a banner with artwork and a headline,
 * a card listing advantages read from the store config, and a button that adds the membership
 * product to the cart. RaltevoPlusBanner hosts RaltevoPlusAdvantageComponent, which picks either
 * the numbered list (AddRaltevoPlusItems with RaltevoPlusAdvantageItem and AddItemIndexIndicator)
 * or the centred list (NewRaltevoPlusAdvantageItem), and appends ActivateMembershipButton when
 * showThankYouUI is true. The button either runs the caller's click hook, adds the product through
 * EPCartViewModel, or sends a user without a store session to login. Cart events return through an
 * observer and end in onDPMembershipAdded or a bottom pop-up. Several composables cast the local
 * context to DashboardActivity, so they must be hosted in that activity.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.dpsummary.ui.screens.common.DashedDivider
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.RaltevoPlusAdvantage
import com.zaldaVia.features.store.components.common.CustomHtmlText
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import prefs.AppPrefsReader

/**
 * Advantages card. dpProductId is used only by the button, infoText only in the classic layout,
 * and a non-null addRaltevoMembershipClicked replaces the default add-to-cart call on click.
 */
@Composable
fun RaltevoPlusAdvantageComponent(
    dpProductId: Int,
    showThankYouUI: Boolean,
    infoText: String = "",
    showNewRaltevoPlusAdvantages: Boolean = false,
    onDPMembershipAdded: (cartCount: Int?) -> Unit,
    addRaltevoMembershipClicked: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    // The activity's config is used first. The cached JSON under "key_store_config_response" is
    // parsed only when the activity returns null. If both give null, the safe calls below render
    // no advantage rows, and the screen still draws.
    val configResponse =
        (context as DashboardActivity).getConfigResponse() ?: ComposeUtils.parseJson(
            AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"),
            ConfigResponse::class.java
        )
    Column(
        Modifier
            .wrapContentHeight()
            .background(colorResource(id = R.color.white)),
        Arrangement.Top
    ) {
        // In the new layout the 20dp white divider only adds top spacing, and there is no heading,
        // underline or infoText.
        if(showNewRaltevoPlusAdvantages){
            Divider(color = colorResource(id = R.color.white), thickness = 20.dp)
            // isLastItem is true only for the final index. With three advantages, indices 0 and 1
            // get false and index 2 gets true, since 2 == 3 - 1. So dashed dividers appear between
            // rows but not after the last.
            configResponse?.raltevoPlusAdvantagesV2?.forEachIndexed { index, item ->
                NewRaltevoPlusAdvantageItem(item, index == configResponse.raltevoPlusAdvantagesV2.size -1)
            }
        }else{
            // The classic layout starts with a heading followed by a short 70dp underline drawn as
            // a one-dp divider.
            Text(
                stringResource(R.string.get_raltevo_plus_advantages),
                Modifier
                    .padding(start = 17.dp, top = 20.dp)
                    .fillMaxWidth(),
                colorResource(R.color.order_list_date_color),
                fontSize = 18.sp,
                fontFamily = Nunito700
            )
            Divider(
                Modifier
                    .padding(start = 19.dp, top = 9.dp, bottom = 6.dp)
                    .width(70.dp)
                    .height(1.dp)
                    .background(
                        colorResource(R.color.raltevo_plus_divider_color)
                    )
            )
            // A missing advantage list becomes an empty ArrayList, so no numbered rows are drawn
            // instead of the call failing.
            AddRaltevoPlusItems(configResponse?.raltevoPlusAdvantagesV2 ?: ArrayList())
            // infoText defaults to empty, so the HTML note appears only when a caller supplies
            // text.
            if (infoText.isNotEmpty()) {
                CustomHtmlText(
                    Modifier.padding(start = 12.dp, end = 12.dp, top = 10.dp),
                    fontSize = 13F,
                    htmlText = infoText,
                    color = R.color.black
                )
            }
        }
        // The activation button is added only when showThankYouUI is true, in both layouts.
        if (showThankYouUI) {
            Column(
                Modifier
                    .padding(start = 25.dp, end = 25.dp, top = 10.dp, bottom = 22.dp),
                Arrangement.Top
            ) {
                ActivateMembershipButton(
                    dpProductId = dpProductId,
                    onDPMembershipAdded = { onDPMembershipAdded(it) },
                    addRaltevoMembershipClicked = addRaltevoMembershipClicked
                )
            }
        }
    }
}

/**
 * Banner that layers its parts in one Box. First comes the cropped background artwork, then the
 * headline at top-start, the phone artwork at top-end, and the advantages card pushed 130dp down
 * so it overlaps the lower part of the artwork.
 */
@Composable
fun RaltevoPlusBanner(showThankYouUI: Boolean = true, dpProductId: Int, showNewRaltevoPlusAdvantages: Boolean = false) {
    val context = LocalContext.current
    Box(Modifier.fillMaxWidth()) {
        Image(
            painterResource(id = R.drawable.ic_raltevo_plus_rectangle),
            null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop
        )
        // The 8dp status-bar-coloured strip is drawn over the top of the artwork only when the
        // thank-you UI is shown.
        if (showThankYouUI)
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(R.color.store_status_bar_color))
            )
        Column(
            Modifier
                .padding(start = 22.dp, top = 25.dp)
                .align(Alignment.TopStart),
            Arrangement.Top
        ) {
            // The new layout puts the shop-on-credit text and the Plus logo in one row. The
            // classic layout stacks the logo above two lines of text.
            if(showNewRaltevoPlusAdvantages){
                Row {
                    Text(
                        stringResource(R.string.shop_on_credit),
                        Modifier.padding(top = 8.dp),
                        colorResource(R.color.white),
                        fontSize = 18.sp,
                        fontFamily = Nunito600
                    )
                    Image(
                        painterResource(id = R.drawable.ic_raltevo_plus),
                        null,
                        Modifier
                            .size(86.dp, 25.dp)
                            .padding(top = 10.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }else{
                Image(painterResource(id = R.drawable.ic_raltevo_plus), null, Modifier.size(86.dp, 25.dp))
                Text(
                    stringResource(R.string.only_member_membership),
                    Modifier.padding(top = 8.dp),
                    colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontFamily = Nunito600
                )
                Text(
                    stringResource(R.string.you_ever_need),
                    Modifier.padding(top = 2.dp),
                    colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontFamily = Nunito600
                )
            }
        }
        // The phone artwork aligns to the top-end corner, independent of the text column.
        Column(
            Modifier
                .padding(top = 23.dp, end = 10.dp)
                .align(Alignment.TopEnd),
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painterResource(id = R.drawable.ic_raltevo_plus_mobile), null
            )
        }
        // The 130dp top padding is applied before the clip, so the rounded top corners apply to
        // the card area below the artwork's top region.
        Column(
            Modifier
                .fillMaxHeight()
                .padding(start = 12.dp, top = 130.dp, end = 12.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        ) {
            // The count from the callback is ignored, and every success navigates to the cart. The
            // banner passes no addRaltevoMembershipClicked, so its button always takes the
            // add-to-cart path.
            RaltevoPlusAdvantageComponent(dpProductId = dpProductId, showThankYouUI = showThankYouUI, showNewRaltevoPlusAdvantages =showNewRaltevoPlusAdvantages, onDPMembershipAdded = {
                (context as DashboardActivity).navigateTo(AppNav.Cart)
            })
        }
    }
}

/**
 * Each advantage becomes a Box holding the card with its number circle drawn on top. The list
 * order sets the numbering.
 */
@Composable
fun AddRaltevoPlusItems(raltevoPlusAdvantageItem: List<RaltevoPlusAdvantage>) {
    raltevoPlusAdvantageItem.forEachIndexed { index, raltevoPlusAdvantage ->
        Box(
            Modifier.fillMaxWidth(),
            Alignment.CenterStart
        ) {
            RaltevoPlusAdvantageItem(raltevoPlusAdvantage)
            // The indicator is added after the card, so it paints above it. index + 1 makes the
            // labels one-based, so the first advantage shows "1". Its 6dp start padding plus 22dp
            // size puts it across the card's left edge at 16dp, spanning roughly 6dp to 28dp.
            AddItemIndexIndicator(index + 1)
        }
    }
}

/**
 * Single classic-layout card. The icon loads from the advantage's icon model and shows the grey
 * Raltevo drawable both while loading and on error.
 */
@Composable
fun RaltevoPlusAdvantageItem(raltevoPlusAdvantageItem: RaltevoPlusAdvantage) {
    Row(
        ComposeUtils.clipRounded(14f, Modifier
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp))
            .background(
                colorResource(id = R.color.address_selected_bg_color)
            ), verticalAlignment = Alignment.CenterVertically) {
        // The 28dp start padding puts the icon 44dp from the row edge, clear of the index circle
        // that ends 28dp in.
        Row(Modifier.padding(start = 28.dp, top = 13.dp, end = 28.dp, bottom = 13.dp), verticalAlignment = Alignment.CenterVertically) {
            RaltevoImage(
                modifier = Modifier
                    .size(35.dp)
                    .padding(2.dp),
                model = raltevoPlusAdvantageItem.icon,
                "",
                error = R.drawable.ic_raltevo_grey,
                placeholder = R.drawable.ic_raltevo_grey,
                alignment = Alignment.BottomCenter
            )
            // The title goes through replace twice, first with the percent pair of string resources and
            // then with the rupee pair. A null title renders as an empty string.
            CustomHtmlText(
                modifier = Modifier
                    .padding(start = 18.dp)
                    .fillMaxWidth(), fontSize = 11F,
                fontFamily = R.font.roboto_medium,
                htmlText = raltevoPlusAdvantageItem.title?.replace(stringResource(R.string.percent_slash), stringResource(R.string.percentage_symbol))
                    ?.replace(stringResource(R.string.rs_dot), stringResource(R.string.rupee_symbol_)) ?: "",
                color = R.color.order_list_date_color
            )
        }
    }
}

/**
 * Gray 22dp circle with the white item number centred inside it. Two-digit numbers share the same
 * fixed size.
 */
@Composable
fun AddItemIndexIndicator(itemNumber: Int) {
    Column(
        Modifier
            .padding(start = 6.dp)
            .size(22.dp)
            .clip(CircleShape)
            .background(colorResource(id = R.color.store_light_gray_text)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = itemNumber.toString(),
            color = colorResource(id = R.color.white),
            fontSize = 12.sp,
            fontFamily = Nunito700
        )
    }
}

/**
 * Full-height call-to-action for adding the membership product. Cart results arrive asynchronously
 * through the observer below, not from the click handler. Callers normally omit cartViewModel and
 * get the Koin-resolved instance from the default block.
 */
@Composable
fun ActivateMembershipButton(
    buttonTitle: String = stringResource(R.string.activate_dhaniplus_membership),
    dpProductId: Int,
    // Resolves the cart view model through Koin and attaches the base observer to it
    cartViewModel: EPCartViewModel = run {
        val context = LocalContext.current
        // The Ref is created anew on each evaluation, but the remembered observer is built only
        // once, so only the first Ref, holding false, reaches createObserver.
        val isStoreSession = Ref.BooleanRef()
        isStoreSession.element = remember { false }
        val cartEventObserver: Observer<Any?> =
            remember { ComposeUtils.createObserver(context, isStoreSession) }
        // The instance is read as BaseViewModel to observe noNetWorkErrorEvent and then cast back.
        // The cast holds because getViewModel was asked for EPCartViewModel.
        val viewModel: BaseViewModel = getViewModel<EPCartViewModel>()
        viewModel.noNetWorkErrorEvent
            .observe(LocalLifecycleOwner.current, cartEventObserver)
        viewModel as EPCartViewModel
    },
    onDPMembershipAdded: (cartCount: Int?) -> Unit,
    addRaltevoMembershipClicked: (() -> Unit)? = null,
) {
    val lifeCycleOwner: LifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    // rememberUpdatedState returns the same State object on every recomposition. As the effect
    // key, it therefore never restarts the effect, even if the lifecycle owner changes.
    val currentEventListener = rememberUpdatedState(lifeCycleOwner)
    // Only three events are handled and all others are ignored. A successful add reports a null
    // count, a count response reports its count, and an out-of-stock result shows its message in a
    // bottom pop-up. A new observer is built on each composition, but only the one from the
    // effect's first run stays attached, so it keeps the first callback and context.
    val userUpdateObserver = Observer<CartEvent> { event ->
        if (event is CartEvent.OnCartProductAddedSuccess) {
            onDPMembershipAdded(null)
        } else if (event is CartEvent.OnNoActiveStockProductFound)
            DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
        else if (event is CartEvent.OnCartCountReceived) {
            onDPMembershipAdded(event.response.count)
        }
    }
    // ActivateMembershipButtonEffect returns a function of the DisposableEffectScope. Applying it
    // to this yields the DisposableEffectResult the effect block must end with.
    DisposableEffect(currentEventListener) {
        // The observers are attached once, bound to the lifecycle owner read when the effect first
        // runs, and removed when the effect leaves the composition.
        ActivateMembershipButtonEffect(
            cartViewModel, currentEventListener, userUpdateObserver, context, appUtils, appPreferences, retrofitUtils
        )(this)
    }
    // The session check runs on every click, not at composition, so a login completed since the
    // last recomposition is picked up at once.
    Button(
        onClick = {
            if (appUtils.isStoreSessionExists(appPreferences)) {
                if (addRaltevoMembershipClicked != null)
                    // The caller's hook, when present, fully replaces the default call. Otherwise
                    // one unit of dpProductId is added or updated in the cart, and the outcome
                    // arrives as a CartEvent through the observer.
                    addRaltevoMembershipClicked.invoke()
                else cartViewModel.getAddOrUpdateCartProduct(dpProductId, 1)
            } else {
                // Without a session, the launch source is stored and the Raltevo Plus flag is set
                // before login starts, so both are already in place while the login flow runs.
                appPreferences.putStringInOtherPreference(
                    "pharmacy_login_launch_source",
                    StoreScreenLaunchSource.RALTEVO_PLUS_ACTIVATION.type
                )
                (context as DashboardActivity).apply {
                    setShouldNavigateToRaltevoPlusFlow(true)
                    navigateUserForLogin(this.getLoginLauncher(), isFromRaltevoPlus = true)
                }
            }
        },
        modifier = Modifier.height(55.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.textButtonColors(backgroundColor = colorResource(id = R.color.store_cta))
    ) {
        // The title row fills the button width with even spacing, so the single text ends up
        // centred.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RenderText(
                text = buttonTitle,
                fontWeight = FontWeight.Bold,
                color = colorResource(id = R.color.black),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Centred advantage block for the new layout: description, then a 70dp icon, then title, each
 * centred horizontally. A null item still renders, with empty texts and the grey placeholder icon.
 */
@Composable
fun NewRaltevoPlusAdvantageItem(raltevoPlusAdvantageItem: RaltevoPlusAdvantage?, isLastItem: Boolean) {
    Row(
        ComposeUtils.clipRounded(14f, Modifier.padding(horizontal = 16.dp)),
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(horizontalAlignment = Alignment.CenterHorizontally){
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The description goes through the same two replace passes as the title; a null item or
                // description renders as empty.
                CustomHtmlText(
                    Modifier.padding(start = 15.dp, end = 15.dp), fontSize = 15F,
                    fontFamily = R.font.roboto_medium,
                    htmlText = raltevoPlusAdvantageItem?.description?.replace(stringResource(R.string.percent_slash), stringResource(R.string.percentage_symbol))
                        ?.replace(stringResource(R.string.rs_dot), stringResource(R.string.rupee_symbol_)) ?: "",
                    color = R.color.dp_advantage_title_color)
            }
            RaltevoImage(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .size(70.dp),
                model = raltevoPlusAdvantageItem?.icon,
                "",
                error = R.drawable.ic_raltevo_grey,
                placeholder = R.drawable.ic_raltevo_grey,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                // The same two replace passes are applied to the title; a null item or title renders as
                // empty.
                CustomHtmlText(
                    Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 5.dp),
                    fontSize = 12F,
                    fontFamily = R.font.roboto_medium,
                    htmlText = raltevoPlusAdvantageItem?.title?.replace(stringResource(R.string.percent_slash), stringResource(R.string.percentage_symbol))
                        ?.replace(stringResource(R.string.rs_dot), stringResource(R.string.rupee_symbol_)) ?: "",
                    color = R.color.order_list_date_color)
            }
            // The dashed divider separates blocks and is left out after the final one, as chosen
            // by the caller's index check.
            if (!isLastItem) DashedDivider()
        }
    }
}
