/*
 * Loads bill-payment categories and shows each one as a card holding a four-column grid of service
 * tiles; tapping a tile, or a deep-linked recharge type once it appears in the loaded types,
 * checks the user's KYC level before navigating. Two view models feed the screen.
 * BillPaymentsViewModel is asked for data once, and its success event fills the remembered state
 * lists the UI reads. WalletDOFViewModel sends wallet-balance events to a manually registered
 * observer and is refreshed on every resume, right after screen-lock authentication starts. Error
 * events from both view models go to ErrorEvent.handleError, and onAddMoneyClicked applies a
 * similar KYC gate before opening add money.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.services.data.response.BillPaymentsResponse
import com.zaldaVia.features.services.event.BillPaymentsEvent
import com.zaldaVia.features.services.viewmodel.BillPaymentsViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.matchesKycCriteria
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

/**
 * The opt-in is needed because the list uses stickyHeader from the foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BillPaymentScreenView (
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    analyticsHelper: AnalyticsHelper,
    rechargeType:String,
    onBackPressed: () -> Unit
) {
    // Both view models come from Koin, so they belong to the current ViewModelStoreOwner and keep
    // their state, such as deeplinkLaunched, across recompositions.
    val viewModel: WalletDOFViewModel = koinViewModel()
    val servicesViewModel: BillPaymentsViewModel = koinViewModel()
    // These remembered snapshot lists are cleared and refilled on each handled success event, so
    // the same event handled twice leaves the same contents.
    val billPayments = remember { mutableStateListOf<BillPaymentsResponse.BillPayment>() }
    val availableBillTypes = remember { mutableStateListOf<String>() }
    val walletBalance = remember { mutableStateOf<BalanceResponse?>(null) }
    val context = LocalContext.current
    val scree: ScreenLockAuthUtil = get()
    // Only UpdateWalletBalance events change state; every other WalletDOFEvent is ignored. The
    // DisposableEffect below registers and removes the instance it captured when it ran.
    val walletObserver = Observer<WalletDOFEvent>(remember(walletBalance) {
        { event: WalletDOFEvent ->
            when (event) {
                is WalletDOFEvent.UpdateWalletBalance -> {
                    walletBalance.value = event.balanceResponse
                }
                else -> {}
            }
        }
    })

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // observeForever is not bound to any lifecycle, so onDispose must remove the observer.
    // Otherwise events would keep arriving after the screen leaves, and a re-run for a new
    // lifecycle would stack a second observer.
    DisposableEffect(lifecycle) {
        viewModel.event.observeForever(walletObserver)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // ON_RESUME fires on the first start and on every return to the foreground, so
                // authentication and the balance refresh repeat each time.
                Lifecycle.Event.ON_RESUME -> {
                    // The context must be a DashboardActivity, because the cast throws for any
                    // other host.
                    scree.performAuth(context as DashboardActivity, object :
                        ScreenLockAuthResults {
                        override fun onAuthSuccess() {
                            LogUtils.info("","onAuthSuccess");
                        }

                        // A failed screen-lock check leaves this screen and returns the user to
                        // the store.
                        override fun onAuthFailure() {
                            (context as DashboardActivity).popBackToStore()
                        }

                    })
                    // The balance is requested right after performAuth returns, not from
                    // onAuthSuccess, so the request does not wait for the authentication result.
                    viewModel.getWalletBalance()
                }
                else -> {}
            }
        }
        lifecycle.addObserver(lifecycleObserver)

        onDispose {
            viewModel.event.removeObserver(walletObserver)
            lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // The Unit key makes this fetch run once each time the screen enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        servicesViewModel.getBillPayments()
    }
    val errorEvent: ErrorEvent? by viewModel.errorEvent.observeAsState()
    // The effect is keyed on the event instance, so each new ErrorEvent is handled once; the
    // initial null is skipped.
    LaunchedEffect(errorEvent) {
        errorEvent?.let {
            it.handleError(
                context = context,
                appUtils = appUtils,
                retrofitUtils = retrofitUtils
            )
        }
    }

    // The event is read during composition, so this block runs again on every recomposition while
    // the success event stays current.
    servicesViewModel.event.observeAsState().value?.let { event ->
        when (event) {
            is BillPaymentsEvent.OnBillPaymentSuccess -> {
                // A null field in the response leaves the earlier list untouched, and null entries
                // are dropped.
                event.response.billPayments?.let {
                    billPayments.clear()
                    billPayments.addAll(it.filterNotNull())
                }
                event.response.availableType?.let {
                    availableBillTypes.clear()
                    availableBillTypes.addAll(it.filterNotNull())
                }

                // The flag is set before navigating, so the effect restarts with key true and its
                // condition then fails. For example, with rechargeType "MOBILE" present in
                // availableBillTypes and the flag false, navigation happens once. An empty
                // rechargeType means there is no deep link.
                LaunchedEffect(servicesViewModel.deeplinkLaunched.value) {
                    // Navigate once to the deep-linked recharge type if it is available.
                    if ((!servicesViewModel.deeplinkLaunched.value && rechargeType.length > 0 && availableBillTypes.contains(rechargeType))) {
                        servicesViewModel.deeplinkLaunched.value = true
                        // A deep-linked launch always requires the "min_kyc" level, whatever the
                        // tile itself would require.
                        handleRechargeTileClick(analyticsHelper = analyticsHelper, appUtils = appUtils, context = context, rechargeType = rechargeType, requiredKycLevel = "min_kyc")
                    }
                }
            }
            else -> {}
        }
    }

    // The same keyed handling is applied to errors from the bill-payments view model.
    val billPaymentsErrorEvent: ErrorEvent? by servicesViewModel.errorEvent.observeAsState()
    LaunchedEffect(billPaymentsErrorEvent) {
        billPaymentsErrorEvent?.let {
            context?.let { it1 ->
                it.handleError(
                    context = it1,
                    appUtils = appUtils,
                    retrofitUtils = retrofitUtils
                )
            }
        }
    }
    //region UI
    val scrollState = rememberLazyListState()
    LazyColumn(
        state = scrollState,
        modifier = Modifier
            .background(Color.White)
            .wrapContentSize()
    ) {
        // The header with the back arrow and title stays pinned at the top while the cards scroll.
        stickyHeader {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(start = 20.dp)
                    .height(53.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { onBackPressed() },
                    modifier = Modifier
                        .height(14.dp)
                        .width(14.dp)
                        .clickable { onBackPressed() },
                    content = ComposableSingletonsBillPaymentScreen.backArrowIcon
                )
                Text(
                    text = stringResource(id = R.string.bills).uppercase(),
                    modifier = Modifier.padding(start = 14.dp),
                    color = colorResource(id = R.color.category_title),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    style = TextStyle(fontSize = 12.sp)

                )
            }
        }

        item { }
        // All cards are placed in one lazy item, so they are composed together instead of one item
        // per card.
        item{
            for (billPayment in billPayments)
                RecyclerItem(billPayment, analyticsHelper, appUtils, context)
        }
    }
    //endregion
}

/**
 * Draws one category card: a fixed-width coloured strip on the left, then the category title and a
 * grid of tappable tiles, each with an image and a label.
 */
@Composable
fun RecyclerItem(billPayment: BillPaymentsResponse.BillPayment, analyticsHelper: AnalyticsHelper,  appUtils: AppUtils,  context: Context){
    // Locale.ROOT keeps lowercasing independent of the device language. The result becomes a path
    // segment of each tile image URL.
    val resolutionType = DeviceUtils.getDeviceDensity(LocalContext.current).lowercase(Locale.ROOT)

    Card(
        modifier = Modifier
            .padding(15.dp),
        shape =RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.white),
        elevation = 5.dp,
        border = BorderStroke(1.dp, parseColor("#1A7D7D7D"))
    ) {
        // IntrinsicSize.Max gives the row a fixed height taken from its tallest child, so the
        // strip's fillMaxHeight matches the height of the text column.
        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(8.dp)
                    .background(colorResource(id = R.color.bill_payment_divider))
            )

            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp, end = 10.dp,
                        top = 18.dp, bottom = 17.dp,
                    )
            ) {
                Text(
                    text = billPayment.displayText ?: "",
                    color = colorResource(R.color.category_title),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    style = TextStyle(fontSize = 12.sp)
                )

                // A null tile list draws no grid, and null tiles are removed before layout.
                billPayment.tiles?.let {
                    PageGridItems(
                        nColumns = 4,
                        data = it.filterNotNull(),
                        itemContent = { item ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .clickable(
                                        onClick = {
                                            context.let {
                                                // A null tileType becomes "", which falls into the
                                                // else branch of handleRechargeTileClick and opens
                                                // the operator list with an empty type.
                                                handleRechargeTileClick(
                                                    analyticsHelper = analyticsHelper,
                                                    appUtils = appUtils,
                                                    context = it,
                                                    rechargeType = item.tileType ?: "",
                                                    requiredKycLevel = item.requiredKycLevel
                                                )
                                            }
                                        }
                                    ),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // With base "B", density "xhdpi" and name "n.png", the URL is
                                // "B/xhdpi/n.png". A null base or name is inserted as the text
                                // "null" by string concatenation.
                                val logoUrl = item.imageBaseUrl + "/" + resolutionType + "/" + item.imageName
                                // The grey logo is shown while the image loads and again if
                                // loading fails.
                                RaltevoImage(
                                    modifier = Modifier
                                        .height(50.dp)
                                        .width(50.dp)
                                        .padding(8.dp),
                                    model = logoUrl,
                                    contentDescription = "",
                                    error = R.drawable.ic_raltevo_grey,
                                    placeholder = R.drawable.ic_raltevo_grey,
                                    alignment = Alignment.Center
                                )
                                Text(
                                    text = item.displayText ?: "",
                                    modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                                    color = colorResource(R.color.category_title),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fonts,
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(fontSize = 11.sp)
                                )
                            }
                        }
                    )
                }
            }
        }
    }

}

/**
 * Logs the click, then compares the user's KYC level with the level the tile requires. Ineligible
 * users get the KYC bottom sheet instead of navigation. Underscores are replaced for analytics
 * only, so "DATA_CARD" is logged as "DATA CARD" while the original value is used for routing.
 */
private fun handleRechargeTileClick(analyticsHelper: AnalyticsHelper, appUtils: AppUtils, context: Context, rechargeType: String,requiredKycLevel: String) {
    analyticsHelper.trackClickOnHomeScreenHeader(rechargeType.replace("_", " "))
    val appKycLevel = getUserKycLevel(appUtils.userPreferences)
    val isEligibleUser = matchesKycCriteria(requiredKycLevel, appKycLevel)

    if (!isEligibleUser) {
        (context as DashboardActivity).showKycBottomSheet.value = true
    }else{
        // MOBILE and DATACARD both open the recharge landing screen with their own type. GPRC
        // opens the fetch-bill screen with key_recharge_type set to GPRC. Every other type goes to
        // the operator list.
        when (rechargeType) {
            "MOBILE"-> {
                AppNav.RechargeLandingScreen.navigate(context as DashboardActivity,rechargeType);
            }
            "DATACARD" -> {
                AppNav.RechargeLandingScreen.navigate(context as DashboardActivity, rechargeType);
            }
            "GPRC" ->{
                (context as DashboardActivity).navigateTo(AppNav.RechargeFetchBillScreen, "key_recharge_type" to "GPRC")
            }
            else -> {
                AppNav.OperatorListScreen.navigate(context as DashboardActivity, rechargeType)
            }
        }
    }
}

/**
 * Sends two analytics events first, then shows the KYC sheet if minimum KYC is still needed or the
 * user is high risk; otherwise it opens add money.
 */
fun onAddMoneyClicked(analyticsHelper: AnalyticsHelper, appUtils: AppUtils, context: Context) {
    analyticsHelper.trackClickOnHomeScreenHeader("add cash")
    analyticsHelper.trackEvents("wallet_balance_add")
    if (isMinKycNeeded(appUtils.userPreferences) || isHighRiskUser(appUtils.userPreferences)) {
        (context as DashboardActivity).showKycBottomSheet.value = true
    }else{
        // The add-money wall click is tracked only on this path, after navigation has been
        // requested.
        AppNav.AddMoney.navigate(context, "ADD_MONEY")
        analyticsHelper.trackAddMoneyWallClick()
    }
}
