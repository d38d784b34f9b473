/*
 * Renders the details of one order item as a Compose screen backed by a remembered
 * OrderDetailState. OrderDetailsScreen gets its helpers from Koin and builds the state through
 * rememberOrderDetailScreenModel. It fills the state's contentList from store home content and
 * hands cleanup to a DisposableEffect. It then reads flags from that state to show an invoice
 * preview dialog, an order summary bottom sheet, the order rows once the response is loaded, and a
 * rating success pop-up over the list. ShowMoreText is a stateless expand/collapse toggle that
 * takes its state from the caller.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.ui.BACKGROUND
import com.zaldaVia.features.checkout.ui.SubOrderSummaryContent
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.common.SuccessPopUpOption
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.repository.DiscoveryHomePageRepositoryImpl
import com.zaldaVia.features.store.repository.DiscoveryRepositoryImpl
import com.zaldaVia.features.store.utils.ContentUtils
import com.zaldaVia.features.store.viewmodel.EPharmacyViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
fun OrderDetailsScreen(
    openProductDetails: (EPProductDetailResponse) -> Unit,
    orderItemId: Int,
    pharmacyOrderViewModel: PharmacyOrderViewModel = koinViewModel(),
    pharmacyViewModel: EPharmacyViewModel = koinViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The unchecked cast means this screen must be hosted in DashboardActivity; any other host
    // throws a ClassCastException on first composition.
    val context = LocalContext.current as DashboardActivity
    val scope = rememberCoroutineScope()
    val analyticsHelper: AnalyticsHelper = get()
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    val retrofitUtils: RetrofitUtils = get()
    val chatUtils: ChatUtils = get()
    val discoveryProductsRepository: DiscoveryRepositoryImpl = get()
    val discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl = get()

    // The state object survives recomposition, so every later read below (flags, response, list
    // state) goes through this one instance.
    val screenState = rememberOrderDetailScreenModel(
        context = context,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        orderItemId = orderItemId,
        scope = scope,
        lifecycleOwner = lifecycleOwner,
        pharmacyOrderViewModel = pharmacyOrderViewModel,
        analyticsHelper = analyticsHelper,
        discoveryProductsRepository = discoveryProductsRepository,
        discoveryHomePageRepository = discoveryHomePageRepository,
        chatUtils = chatUtils,
    )

    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // A null result leaves contentList untouched. A non-null one replaces it through clear then
    // addAll, so repeated deliveries never stack duplicate entries.
    ContentUtils.callStoreHomeContent(pharmacyViewModel, appPreferences) {
        if (it != null) {
            screenState.contentList.clear()
            screenState.contentList.addAll(it.contents)
        }
    }
    // The constant key means the effect starts once when the screen enters composition and is
    // disposed only when it leaves. OrderDetailsScreenDisposable must therefore return the
    // DisposableEffectResult that does the cleanup.
    DisposableEffect(true) {
        OrderDetailsScreenDisposable(screenState)
    }

    if (screenState.showInvoicePreview.value) {
        // Before the order response arrives, orderId falls back to 0 and the file name falls back
        // to "invoice". The URL is passed as-is and may be null.
        val orderId = screenState.orderDetailsResponse.value?.orderId ?: 0
        val pdfUrl = screenState.downloadInvoiceActionUrl.value
        val name = screenState.invoiceFileName.value ?: "invoice"

        // The dialog receives the visibility state itself. The trailing callback also clears the
        // flag, which removes the dialog from composition on the next recomposition.
        InvoicePreviewDialog(
            orderItemId = orderItemId,
            orderId = orderId,
            visible = screenState.showInvoicePreview,
            downloadInvoiceActionUrl = pdfUrl,
            fileName = name,
            viewModel = koinViewModel()
        ) {
            screenState.showInvoicePreview.value = false
        }
    }

    /**
     * Opens the order summary bottom sheet showing the given label and summary rows.
     */
    val openOrderSummarySheet: (title: String, list: List<OrderTotalDetails>) -> Unit =
        { label, children ->
            scope.launch {
                // This four-argument call resolves to a separate openOrderSummarySheet function,
                // not to this two-argument lambda. It runs inside scope.launch so the click
                // callback returns at once while the sheet state changes.
                openOrderSummarySheet(screenState, label, children, modalBottomSheetState)
            }
        }

    // The sheet starts hidden. Its content shows whatever title and summary rows screenState holds
    // when it is drawn.
    ModalBottomSheetLayout(
        sheetContent = {
            SubOrderSummaryContent(
                screenState.currentTitle.value,
                screenState.currentSummaryInfo.value,
                scope,
                modalBottomSheetState
            )
        },
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetState = modalBottomSheetState
    ) {
        // The Box stacks the list and the bottom column, so the success pop-up can overlay the
        // list instead of pushing it down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .defaultMinSize(minHeight = 1.dp)
                .background(BACKGROUND)
        ) {
            // Nothing but the background is drawn until orderDetailsResponse is non-null. Inside
            // run the response is the receiver, which is why it is passed below as this@run.
            screenState.orderDetailsResponse.value?.run {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = screenState.listState
                ) {
                    // OrderDetailsLazyColumn returns a function that is applied to this
                    // LazyListScope to emit the rows. The list's scroll position lives in
                    // screenState.listState and survives recomposition.
                    OrderDetailsLazyColumn(
                        this@run,
                        screenState,
                        appPreferences,
                        chatUtils,
                        context,
                        appUtils,
                        analyticsHelper,
                        retrofitUtils,
                        openProductDetails,
                        openOrderSummarySheet
                    )(this)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Bottom
                    ) {

                        // The pop-up stays visible for as long as reqSubmitSuccessView is true;
                        // nothing in this file resets it.
                        if (screenState.reqSubmitSuccessView.value) {

                            Column(
                                modifier = Modifier
                                    .padding(
                                        top = 5.dp,
                                        bottom = 20.dp
                                    ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The wording depends on whether this is the first rating. For
                                // example, isRatingFirstTime = true selects your_rating_success,
                                // and false selects rating_success.
                                val title = if (screenState.isRatingFirstTime.value) {
                                    stringResource(id = R.string.your_rating_success)
                                } else {
                                    stringResource(id = R.string.rating_success)
                                }
                                SuccessPopUpOption(title)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The label and arrow follow showExpanded. For example, true shows show_less with ic_up_arrow, and
 * false shows show_more with down_arrow. The click only calls onClick, so the caller must flip the
 * flag.
 */
@Composable
fun ShowMoreText(showExpanded: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 33.dp, bottom = 12.dp)
            .clickable(onClick = { onClick() })
    ) {

        RenderText(
            stringResource(
                id = if (showExpanded) R.string.show_less else R.string.show_more,
            ),
            FontWeight.SemiBold,
            colorResource(id = R.color.cancel_order),
            11.sp
        )

        Image(
            painter = painterResource(id = if (showExpanded) R.drawable.ic_up_arrow else R.drawable.down_arrow),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 10.dp)
                .height(10.dp),
            colorFilter = ColorFilter.tint(
                color = colorResource(
                    id = R.color.cancel_order
                )
            )
        )
    }
}

/**
 * A new OrderDetailState is created only when one of the listed keys changes, for example a
 * different orderItemId. lifecycleOwner is passed into the state but is not a key, so a change of
 * owner alone keeps the existing state.
 */
@Composable
fun rememberOrderDetailScreenModel(
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    chatUtils: ChatUtils,
    orderItemId: Int,
    scope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
    pharmacyOrderViewModel: PharmacyOrderViewModel,
    analyticsHelper: AnalyticsHelper,
    discoveryProductsRepository: DiscoveryRepositoryImpl,
    discoveryHomePageRepository: DiscoveryHomePageRepositoryImpl
) = remember(
    context,
    appUtils,
    appPreferences,
    retrofitUtils,
    chatUtils,
    orderItemId,
    scope,
    pharmacyOrderViewModel,
    analyticsHelper,
    discoveryProductsRepository,
    discoveryHomePageRepository
) {
    OrderDetailState(
        context = context,
        appUtils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        chatUtils = chatUtils,
        itemId = orderItemId,
        scope = scope,
        lifecycleOwner = lifecycleOwner,
        pharmacyOrderViewModel = pharmacyOrderViewModel,
        analyticsHelper = analyticsHelper,
        discoveryProductsRepository = discoveryProductsRepository,
        discoveryHomePageRepository = discoveryHomePageRepository
    )
}

/**
 * A single file-level mutable value shared by all code in the process, not by each screen or
 * order. It starts at 0.0, and nothing in this file reads or writes it.
 */
var sellingPrice = 0.0
