/*
 * Renders the store's account screen in Jetpack Compose: a header, then either a shimmer
 * placeholder while StoreAccountScreenState.showShimmer is true or a scrolling column of account
 * tiles. StoreAccountScreen gets its view models and helpers, builds the screen state through
 * rememberStoreAccountScreenModel, requests store content on entry and hands it to
 * MyAccountViewModel, and ties the state's init and removeObservers to a DisposableEffect. The
 * tile composables read values from the state or view model and mostly pass taps back through
 * callbacks. Most navigation casts the context to DashboardActivity, so the screen has to be
 * hosted in that activity. The services section keeps its expanded flag in MyAccountViewModel
 * rather than in local Compose state.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.model.AccountOptions
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.utils.ContentUtils
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.StringUtils
import com.zaldaVia.utils.openActionUrl
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * Top profile row showing an avatar circle with the user's initial, the user name and a trailing
 * arrow. Tapping anywhere on the row opens the MyAccount destination and passes it the current
 * profile as a JSON string.
 */
@Composable
fun AccountInfoTile(screenState:StoreAccountScreenState,context: Context) {

    Row(
        modifier = Modifier.fillMaxWidth().background(colorResource(id = R.color.white))
            .clickable
            {
                // The profile is serialized at tap time, not at composition, so the JSON reflects
                // whatever customerUserprofile holds at that moment. Gson writes a null profile as
                // the JSON literal null.
                val customerProfileJson = Gson().toJson(screenState.customerUserprofile.value, PharmacyProfileResponse::class.java)
                // The cast requires the composable's context to be a DashboardActivity; any other
                // host throws ClassCastException on tap. The false argument is passed through to
                // AppNav.MyAccount.navigate unchanged.
                AppNav.MyAccount.navigate(context as DashboardActivity, false, customerProfileJson)
            },
        horizontalArrangement = Arrangement.Start,
    ) {

        Row( verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 15.dp,horizontal= 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween ) {

            Row {

                // Fixed 60dp avatar: a filled circle with a 1dp circular border, with the initial
                // centred inside. The initial comes from userNameInitialLetter in the screen
                // state, not from userName.
                Box(modifier = Modifier.size(60.dp).background(parseColor("#EBF1FF"), CircleShape).border(1.dp, parseColor("#D9E4FF"), CircleShape),contentAlignment = Alignment.Center){
                    Text(
                        text =screenState.userNameInitialLetter.value,
                        color = parseColor("#5B86F2"),
                        fontSize = 14.sp,
                        fontFamily = nunito700
                    )
                }
                // The name sits 15dp after the avatar and is centred vertically against it,
                // because the enclosing Row does not set a vertical alignment of its own.
                Text(
                    text =screenState.userName.value,
                    modifier = Modifier.padding( start = 15.dp ).align(Alignment.CenterVertically),
                    color = parseColor("#323232"),
                    fontSize = 16.sp,
                    fontFamily = nunito700
                )
            }
            // The outer Row uses SpaceBetween, which pushes this arrow to the far end while the
            // avatar and name stay grouped at the start.
            Image(
                painter = painterResource(id = R.drawable.ic_store_arrow_right),
                contentDescription = null
            )
        }
    }
}

/**
 * One row of the account options list: the option's drawable and title, followed by a 1dp divider.
 * A tap anywhere on the row, without a ripple, invokes onItemClicked with this same AccountOptions
 * instance, so the caller decides where it leads.
 */
@Composable
fun AccountOptionTile(
    accountOption: AccountOptions,
    onItemClicked: (AccountOptions) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).noRippleClickable {
                onItemClicked.invoke(accountOption)
            },
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ) {
            // displayIcon is used directly as a drawable resource id, so every option shown
            // through this tile needs a valid drawable.
            Image(
                painter = painterResource(id = accountOption.displayIcon),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 15.dp).size(20.dp)
            )
            Text(
                text = accountOption.displayTitle,
                modifier = Modifier.padding( start = 10.dp ),
                color = colorResource(id = R.color.black),
                fontSize = 13.sp,
                fontFamily = nunito400
            )
        }
        // The divider sits outside the clickable Row, so taps on the divider do nothing.
        CustomDivider(Modifier.fillMaxWidth(), 1.dp)
    }
}

/**
 * Draws one AccountOptionTile per entry, in list order, and gives every tile the same callback. An
 * empty list produces an empty column with no dividers.
 */
@Composable
fun AccountOptionsList(
    accountOptionList:ArrayList<AccountOptions>,
    onItemClicked: (AccountOptions) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    )
    {
        // forEach over a plain ArrayList means changes to the list's contents are not observed by
        // Compose; the list is redrawn only when this composable recomposes for some other reason.
        accountOptionList.forEach { item ->

            AccountOptionTile(
                accountOption = item,
                onItemClicked = onItemClicked
            )
        }
    }
}

/**
 * Loading placeholder laid out like the real screen. It shows a 70dp circle and a name bar for the
 * profile row, an 8dp grey band, then five option rows, each an icon block and a text bar followed
 * by a divider. Every shape is painted with the same shimmerBrush, so they animate together.
 */
@Composable
private fun AccountScreenShimmer(shimmerBrush: Brush) {
    val configuration  = LocalConfiguration.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    )
    {
        Row(modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.size(70.dp)
                .background(brush = shimmerBrush,shape= CircleShape))

            // The name bar takes the leftover row width through weight(1f) and also requests a
            // third of the screen width; on a 360dp-wide screen that request is 120dp.
            Spacer(modifier = Modifier
                .padding(start = 20.dp, end = 40.dp)
                .weight(1f)
                .height(15.dp)
                .clip(RoundedCornerShape(8.dp))
                .width(configuration.screenWidthDp.dp / 3)
                .background(shimmerBrush))
        }

        Spacer(modifier = Modifier.padding(top = 20.dp)
            .height(8.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.grey_border_color)))
        // 0..4 is inclusive, so exactly five placeholder rows are drawn.
        for (i in 0..4)
        {
            Row(modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(shimmerBrush)
                )

                Spacer(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .height(10.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(shimmerBrush)
                )
            }
            Divider(modifier = Modifier.height(1.dp), color = colorResource(id = R.color.grey_border_color))
        }
    }
}

/**
 * Generic icon-and-label tile built from resource ids, used for the credit, close/delete account
 * and contact tiles. The whole Column, divider included, is the click target, and onContactUsClick
 * is invoked for whichever tile it is.
 */
@Composable
fun AccountScreenTile(@StringRes title: Int, @DrawableRes icon: Int,onContactUsClick: () -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth().noRippleClickable { onContactUsClick.invoke() },
        verticalArrangement = Arrangement.Top,
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 15.dp).size(20.dp)
                )
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
                    color = colorResource(id = R.color.black),
                    fontSize = 13.sp,
                    fontFamily = nunito400
                )
            }
        }
        CustomDivider(Modifier.fillMaxWidth(), 1.dp)
    }
}
/**
 * Raltevo Cash row with the formatted balance aligned to the end. The tap goes to onRaltevoCashClick.
 */
@Composable
fun RaltevoCashSectionTile(
    screenState: StoreAccountScreenState,
    onRaltevoCashClick: () -> Unit,
){ Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
) {
    // Only this Row responds to taps; the divider below it does not, unlike RaltevoPlusMemberTile,
    // where the whole column is clickable.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).noRippleClickable {
        onRaltevoCashClick.invoke()
    },
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {

            Image(
                painter = painterResource(id = R.drawable.ic_raltevo_cash),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 15.dp).size(20.dp)
            )
            Text(
                text = stringResource(id = R.string.ep_raltevo_cash),
                modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
                color = colorResource(id = R.color.black),
                fontSize = 13.sp,
                fontFamily = nunito400
            )
        }
        // The balance is read from raltevoCashBalance during composition and formatted by
        // StringUtils.formatCurrencyText, with the currency sign added in front. SpaceBetween
        // places it at the row's end, opposite the icon and label.
        Text(
            text = "\u20B9"+StringUtils.formatCurrencyText(screenState.raltevoCashBalance.value),
            modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
            color = colorResource(id = R.color.black),
            fontSize = 13.sp,
            fontFamily = nunito400
        )
    }
    // Divider placed under the clickable row, at full width with a thickness of 1dp.
    CustomDivider(Modifier.fillMaxWidth(), 1.dp)
}
}
/**
 * Membership row with an icon, a label and, when activated, an extra status label. Unlike the cash
 * tile, the clickable modifier sits on the outer Column, so the divider area also triggers
 * onRaltevoPlusMemberShipClick.
 */
@Composable
fun RaltevoPlusMemberTile(
    screenState: StoreAccountScreenState,
    onRaltevoPlusMemberShipClick: () -> Unit,
){ Column(
    modifier = Modifier.fillMaxWidth().noRippleClickable {
        onRaltevoPlusMemberShipClick.invoke()
    },
    verticalArrangement = Arrangement.Top,
) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row {

            Image(
                painter = painterResource(id = R.drawable.ic_raltevo_plus_store_account),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 15.dp).size(20.dp)
            )
            Text(
                text = stringResource(id = R.string.raltevo_plus_membership_text),
                modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
                color = colorResource(id = R.color.black),
                fontSize = 13.sp,
                fontFamily = nunito400
            )
            if(screenState.isRaltevoPlusActivated.value){
                // The active label appears in parentheses and only while isRaltevoPlusActivated is
                // true.
                Text(text = "("+stringResource(id = R.string.raltevo_plus_active)+")",
                    modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
                    color = colorResource(id = R.color.active_color),
                    fontSize = 13.sp,
                    fontFamily = nunito600
                )
            }
        }
    }
    // 1dp divider closing the membership tile.
    CustomDivider(Modifier.fillMaxWidth(), 1.dp)
}
}




/**
 * Collapsible "services" section. Its rows come from the content list held by MyAccountViewModel,
 * which StoreAccountScreen fills after its content request completes. Tapping the header flips the
 * view model's expanded flag. The arrow icon and the AnimatedVisibility both read that flag, so
 * they always agree.
 */
@Composable
fun ServicesSectionTile(context: Context,viewModel: MyAccountViewModel) {
    // The list is rebuilt from getContentList() on every recomposition rather than remembered, so
    // it follows whatever content the view model currently holds.
    val servicesOptionsList =ArrayList<AccountOptions>()
    for(option in viewModel.getContentList()) {
        // A null name becomes an empty title. The icon id is 0, but the rows below draw only
        // displayTitle, so that id is never turned into a painter here. Every entry targets
        // AppNav.StoreStaticPageScreen and carries the entry's content and contentType.
        servicesOptionsList.add(
            AccountOptions(
                option.name ?: "",
                0,
                AppNav.StoreStaticPageScreen,
                option.content, option.contentType))
    }
   Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    )
    {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).noRippleClickable {
                                                                                      // The new state is the negation of the current
                                                                                      // value, so each tap toggles between expanded and
                                                                                      // collapsed.
                                                                                      viewModel.updateState(!viewModel.isExpanded().value)
        },
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                Image(
                    painter = painterResource(id = R.drawable.ic_settings),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 15.dp).size(20.dp)
                )
                Text(
                    text = stringResource(id = R.string.ep_services),
                    modifier = Modifier.padding(start = 10.dp, top = 15.dp, bottom = 15.dp),
                    color = colorResource(id = R.color.black),
                    fontSize = 13.sp,
                    fontFamily = nunito400
                )
            }
            // Up arrow while expanded, down arrow while collapsed; both come from the same
            // isExpanded() value as the visibility below.
            Image(
                painter = painterResource(id = if(viewModel.isExpanded().value)R.drawable.ic_store_up_arrow else R.drawable.ic_store_down_arrow),
                contentDescription = null
            )
        }
        CustomDivider(Modifier.fillMaxWidth(), 1.dp)
        // The child rows animate in and out when the flag changes. While collapsed they leave
        // composition entirely rather than staying hidden in place.
        AnimatedVisibility(viewModel.isExpanded().value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            )
            {
                servicesOptionsList.forEach { item ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // The 45dp horizontal padding indents child rows beyond the header's 20dp,
                        // marking them as nested under Services.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .padding(horizontal = 45.dp).noRippleClickable {
                                    ServicesOptionClick(item, context)
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = item.displayTitle,
                                modifier = Modifier.padding(start = 10.dp, top = 12.dp, bottom = 12.dp)
                                    .align(Alignment.CenterVertically),
                                color = colorResource(id = R.color.black),
                                fontSize = 13.sp,
                                fontFamily = nunito400
                            )
                        }
                        // Each child row gets its own 1dp divider inside its column.
                        CustomDivider(Modifier.fillMaxWidth(), 1.dp)
                    }
                }
            }
        }
    }
}
private fun ServicesOptionClick(item: AccountOptions,
                                context: Context) {
}

/**
 * Entry composable for the account screen. Both view models default to Koin's getViewModel(), and
 * the helpers are resolved with Koin's get() during composition.
 */
@Composable
fun StoreAccountScreen(viewModel: MyAccountViewModel = getViewModel(),
                       pharmacyViewModel: EPharmacyViewModel = getViewModel()) {
    val context = LocalContext.current
    // The lifecycle owner keys both the remembered screen state and the DisposableEffect below, so
    // a new owner yields a fresh state and a new init/dispose cycle.
    val lifecycleOwner = LocalLifecycleOwner.current


    // rememberScrollState keeps the scroll position across recompositions of the content column.
    val scrollState = rememberScrollState()

    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val analyticsHelper: AnalyticsHelper = get()

    // Keyed on all six inputs through rememberStoreAccountScreenModel, so the same
    // StoreAccountScreenState instance survives recomposition while none of them change.
    val   screenState = rememberStoreAccountScreenModel(viewModel = viewModel,
        appUtils = appUtils, appPreferences = appPreferences,
        retrofitUtils = retrofitUtils, context = context, lifecycleOwner = lifecycleOwner)

// Keyed on Unit, so the content request runs once each time this screen enters composition, not on
// recomposition. The result replaces the view model's content list.
LaunchedEffect(Unit) {

      ContentUtils.callStoreHomeContent(
          pharmacyViewModel, appPreferences
      ){
          // A null response or a null contents field falls back to an empty list, so addContent is
          // always handed a non-null list.
          viewModel.addContent(it?.contents ?: emptyList())
      }
}

    // init runs when this effect enters composition or lifecycleOwner changes. onDispose runs
    // before a restart and when the screen leaves composition. The dispose lambda captures the
    // screenState in use when the effect started, so a restart removes the old state's observers
    // before init runs again.
    DisposableEffect(lifecycleOwner) {

      screenState.init()

        onDispose {
            screenState.removeObservers()
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The title string is uppercased at composition. Back pops to the store, and search and
        // cart go through navigateTo, all by casting the context to DashboardActivity.
        StoreCommonHeader(title = stringResource(id = R.string.account).uppercase(),
            onBackPressed = {
                            (context as DashboardActivity).popBackToStore() },
            onSearchIconClicked = {
                (context as DashboardActivity).navigateTo(AppNav.Search)
                            },
            onCartIconClicked = {
                (context as DashboardActivity).navigateTo(AppNav.Cart)
                          })
        // While showShimmer is true, only the placeholder is composed; none of the real tiles,
        // including ServicesSectionTile, exist until it turns false.
        if(screenState.showShimmer.value) {
            AccountScreenShimmer(shimmerBrush = shimmerConfigure())
        }else {
            // The content column scrolls vertically, so a long services list can extend past the
            // screen without clipping the later tiles.
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
            )
            {
                // My Account Info Tile
                AccountInfoTile(screenState,context)
                // Separator between the profile row and the options list, drawn with rounded
                // corners.
                CustomDivider(Modifier.clip(RoundedCornerShape(10.dp)))

                // Account Options List
                AccountOptionsList(
                    accountOptionList = screenState.accountOptionList,
                    onItemClicked = { item ->
                        when (item.destination) {
                            // Options are routed by their destination; any destination without its
                            // own branch falls through to navigateTo(item.destination).
                            AppNav.MyOrders -> {
                                (context as DashboardActivity).openMyOrdersScreen()
                            }
                            AppNav.QuotationOrderList -> {
                                (context as DashboardActivity).openQuotationOrderListScreen()
                            }
                            AppNav.MyPrescription -> {
                                (context as DashboardActivity).navigateTo(AppNav.MyPrescription, *arrayOf("launch_from" to StoreScreenLaunchSource.MY_ACCOUNT.type))
                            }
                            AppNav.ReferAndEarnScreen -> {
                                // The refer-and-earn event is logged before navigating and carries
                                // the profile's mobile number, or an empty string when the profile
                                // or number is null.
                                analyticsHelper.trackEvents("refer&earn",HashMap<String, Any>().apply {
                                    put("mobile_no",screenState.customerUserprofile.value?.mobile?:"")

                                })
                                // Unlike the other branches, this call passes the context without
                                // casting it to DashboardActivity.
                                AppNav.ReferAndEarnScreen.navigate(context)
                            }
                            else ->{
                                (context as DashboardActivity).navigateTo(item.destination)
                            }
                        }
                    }
                )

                // The lambda after the parentheses is the tile's onRaltevoCashClick.
                RaltevoCashSectionTile(screenState,){
                    // The tile receives the screen state so it can read raltevoCashBalance.
                    AppNav.RaltevoCash.navigate(context as DashboardActivity)
                }

                // A null profile or a null flag hides the membership tile, so it appears only when
                // isRaltevoPlusMember is exactly true.
                if(screenState.customerUserprofile.value?.isRaltevoPlusMember == true){
                    // A tap navigates first, passing creditLimitExist, which defaults to false
                    // when the profile or field is null. It then logs the membership event.
                    RaltevoPlusMemberTile(screenState,){
                        // creditLimitExist is read from the profile at tap time.
                        AppNav.RaltevoPlusActivated.navigate(context as DashboardActivity, screenState.customerUserprofile.value?.creditLimitExist?:false)
                        if (screenState.customerUserprofile.value?.isRaltevoPlusMember == true) {
                            analyticsHelper.trackEvents("store_dp_membership_my_account", HashMap<String, Any>().apply {
                                // The application id is sent as an empty string when it or the
                                // profile is null.
                                put("raltevo_plus_application_id", screenState.customerUserprofile.value?.ibCreditlineApplicationId ?: "")
                            })
                        }
                    }
                }

                // The credit tile does not navigate directly; it asks checkWalletSessionNavigate
                // to handle AppNav.CheckCreditScreen.
                AccountScreenTile(title = R.string.raltevo_credit, icon =  R.drawable.ic_raltevo_credit,
                    onContactUsClick = {
                        (context as DashboardActivity).checkWalletSessionNavigate(AppNav.CheckCreditScreen)
                    }
                )

                // Services Section
                ServicesSectionTile(context,viewModel)

                // Close/Delete my account
                AccountScreenTile(
                    R.string.close_delete_my_account,
                    R.drawable.ic_account_delete,
                    onContactUsClick = {
                        (context as DashboardActivity).checkWalletSessionNavigate(AppNav.DeleteAccountDialog)

                    }
                )
                // Contact Us Field
                AccountScreenTile(R.string.contact_us, R.drawable.ic_contact_us,
                    onContactUsClick = {
                        openActionUrl(
                            "webview",
                            context.getString(R.string.profile_contact_us),
                            context.getString(R.string.contact_us),
                            context,
                            appUtils,
                            appPreferences,
                            analyticsHelper,
                            retrofitUtils
                        )
                    }
                )
            }
        }
    }
}

/**
 * Builds and remembers a StoreAccountScreenState from the given view model, helpers, context and
 * lifecycle owner. Any change in those six keys discards the remembered instance and constructs a
 * new one. Calling init and removeObservers is left to the caller, as StoreAccountScreen does with
 * its DisposableEffect.
 */
@Composable
fun rememberStoreAccountScreenModel(viewModel: MyAccountViewModel,
                                    appUtils: AppUtils,
                                    appPreferences: AppPreferences,
                                    retrofitUtils: RetrofitUtils,
                                    context: Context,
                                    lifecycleOwner: LifecycleOwner
) = remember(viewModel, appUtils, appPreferences, retrofitUtils, context, lifecycleOwner) { StoreAccountScreenState(viewModel,appUtils,appPreferences,retrofitUtils,context,lifecycleOwner) }
