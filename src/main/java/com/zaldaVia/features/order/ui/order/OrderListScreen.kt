/*
 * Renders a paged order list screen in Compose: a wrapping row of filter chips, an empty-state
 * view, and a list with a sticky header, shimmer placeholders, paged order rows, a footer and a
 * bottom success popup. OrderListScreen obtains a view model, either passed in or resolved from
 * Koin, and builds an OrderListState remembered per view model. On every recomposition it copies
 * the hosting DashboardActivity's filter and search query into that state, then launches the first
 * fetch once. OrderListSearch collects the paging flow into the same state and restores the saved
 * scroll index after navigation. Several casts require the context to be a DashboardActivity.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.event.PharmacyOrderEvent
import androidx.lifecycle.Observer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.animation.ExperimentalAnimationApi
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.zaldaVia.features.order.ui.common.SuccessPopUpOption
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import kotlin.jvm.internal.Ref

/**
 * Draws one chip per filter string; the chip equal to screenState.filterBy is highlighted, and
 * tapping a chip builds an OrderFilterClickAction and invokes it at once through the trailing
 * call.
 */
@Composable
fun OrderFilterListView(
    list: List<String>?, screenState: OrderListState, scope: CoroutineScope, context:Context, orderLaunchType: String
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.white)), verticalArrangement = Arrangement.Top
    ) {

        FlowRow(
            modifier = Modifier.padding(start = 23.dp, end = 10.dp, top = 15.dp, bottom = 15.dp),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = 11.dp,
            crossAxisSpacing = 11.dp
        ) {

            // A null list draws no chips, leaving only the padded white column.
            list?.forEach { filterItem ->

                val filterChipOutLine = BorderStroke(1.dp, color = colorResource(id = R.color.filter_border_color))

                val filterChipShape = RoundedCornerShape(18.dp)

                // Selection is read from state, so chips recolor whenever filterBy changes. The
                // match is by string equality, so duplicate entries would both highlight.
                val filterChipBg: Color = if (screenState.filterBy.value == filterItem) {
                    colorResource(id = R.color.selected_filter_bg_color)
                } else {
                    colorResource(id = R.color.filter_bg_color)
                }

                Card(modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clickable {

                        OrderFilterClickAction(screenState, filterItem, context, scope, orderLaunchType)()
                    },
                    shape = filterChipShape,
                    backgroundColor = filterChipBg,
                    border = filterChipOutLine) {

                    // A label object is built for each chip, and its Content draws the text inside
                    // the card.
                    OrderFilterLabel(filterItem, screenState).Content()
                }
            }
        }
    }
}

/**
 * Empty-state block with a thick divider, an image, a no-orders message and a button that returns
 * to the store.
 */
@Composable
fun OrderListEmptyView() {

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(id = R.color.white)), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Divider(
            modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.order_list_bg_color), thickness = 5.dp, startIndent = 0.dp
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 51.dp, bottom = 21.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(painter = painterResource(id = R.drawable.ic_empty_box), contentDescription = "")

            Text(
                text = stringResource(R.string.no_order_found),
                modifier = Modifier.padding(top = 30.dp, bottom = 17.dp),
                color = colorResource(id = R.color.order_list_date_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )

            // The click casts the context to DashboardActivity. Hosting this view in any other
            // context makes the cast throw.
            Card(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(40.dp)
                    .clickable {
                        (context as DashboardActivity).popBackToStore()
                    },
                shape = RoundedCornerShape(4.dp),
                backgroundColor = colorResource(id = R.color.white),
                border = BorderStroke(1.dp, color = colorResource(id = R.color.selected_filter_text_color)),
            ) {

                emptyViewButtonContent()
            }
        }
    }
}

/**
 * Entry composable that resolves dependencies, prepares the shared list state, starts the first
 * load and delegates drawing to OrderListSearch.
 */
@Composable
fun OrderListScreen(orderLaunchType: String, orderId: String? = null, pharmacyOrderViewModel: PharmacyOrderViewModel? = null, onBackPressed: () -> Unit) {

    // Without a supplied view model, one is resolved from Koin and its live data is observed
    val viewModel = pharmacyOrderViewModel ?: run {

        // Captured here because the observer is created outside composition and cannot read
        // LocalContext itself.
        val observerContext = LocalContext.current

        // A mutable box, so the observer lambda can flip the flag after it has been created.
        val isFromOrderDetail = Ref.BooleanRef()

        // The flag starts false. The remembered observer keeps writing into the box it was created
        // with.
        isFromOrderDetail.element = remember { false }

        val lifeCycleObserver = remember {

            createOrderObserver(observerContext, isFromOrderDetail)
        }

        val orderViewModel: PharmacyOrderViewModel = koinViewModel()

        // This runs on each recomposition with the same observer and owner. LiveData ignores that
        // repeat, and it drops the observer once the owner is destroyed.
        orderViewModel.event.observe(LocalLifecycleOwner.current, lifeCycleObserver)

        orderViewModel
    }

    val context = LocalContext.current

    // Koin lookups are remembered so they happen once, not on every recomposition.
    val appUtils = remember { GlobalContext.get().get<AppUtils>() }

    val retrofitUtils = remember { GlobalContext.get().get<RetrofitUtils>() }

    val lifecycleOwner = LocalLifecycleOwner.current

    val appPreferences = remember { GlobalContext.get().get<AppPreferences>() }

    val scope = rememberCoroutineScope()

    // Keyed on the view model, so a new OrderListState is only built when the view model instance
    // changes.
    val screenState = rememberOrderListScreenModel(context, appUtils, appPreferences, retrofitUtils, scope, viewModel, lifecycleOwner)

    screenState.apply {

        // Overwritten on every recomposition, so the activity's stored filter and query always win
        // over anything set earlier in the state.
        this.filterBy.value = (context as DashboardActivity).getFilterByOrder()

        this.searchOrderQuery.value = context.getFilterSearchQueryOrder()
    }

    // Treats "" and null the same, so getOrderList only ever receives a non-empty id or null.
    val orderIdNotEmpty = if (orderId.isNullOrEmpty()) null else orderId

    // The constant key runs the fetch once per entry into composition, with the filter and query
    // read at that moment. The effect's own coroutine scope is passed along.
    LaunchedEffect(true) {
        screenState.getOrderList(screenState.searchOrderQuery.value, screenState.filterBy.value, this, orderLaunchType = orderLaunchType, orderId = orderIdNotEmpty)
    }

    // The DisposableEffect block must return a DisposableEffectResult, so the result of
    // OrderListScreenDispose is what runs when the screen leaves composition.
    DisposableEffect(true) {


        OrderListScreenDispose(screenState)
    }

    // With enabled false this handler never consumes back presses. onBackPressed is reached only
    // through the sticky header.
    BackHandler(enabled = false, onBack = onBackPressed)

    OrderListSearch(screenState, scope, context, orderLaunchType = orderLaunchType, onBackPressed)
}


@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun OrderListSearch(screenState: OrderListState, scope: CoroutineScope, context: Context, orderLaunchType: String, onBackPressed: () -> Unit) {

    // Collected on every composition and stored in state, so other code reads the current paging
    // items from screenState.
    screenState.lazyOrderHistoryItems.value = screenState.orderListResponse.collectAsLazyPagingItems()

    // Holds the first visible item index, not a page number. rememberSaveable keeps it across
    // leaving and returning to the screen.
    var selectedPage by rememberSaveable { mutableStateOf(0) }

    // While true, index tracking below is paused so restoration scrolls do not overwrite the saved
    // index.
    val retainingScrollState = remember { mutableStateOf(false) }

    /**
     * When we Navigate back from a deeper screen, to this screen, we retain the list scroll state till data is re-loaded.
     * This avoids flickering.
     */
    LaunchedEffect(key1 = Unit) {
        // Index 0 means there is nothing to restore, as on a first visit.
        if (selectedPage == 0) {
            return@LaunchedEffect
        }

        retainingScrollState.value = true
        // Gives the first pages time to arrive before the first check.
        delay(250)
        // Keeps scrolling to the saved index every 250 ms as pages load, and exits when enough
        // items exist or no more pages will load.
        while (true) {
            val appendState = screenState.lazyOrderHistoryItems.value?.loadState?.append
            val noMorePages = !screenState.showShimmer.value &&
                (appendState?.endOfPaginationReached == true || appendState is LoadState.Error)
            // Stops once the list holds at least four items beyond the saved index. For a saved
            // index 30, that is 34 items, counting header and footer. It also stops once paging
            // has ended or failed with the shimmer hidden. Otherwise it waits and scrolls again.
            if (screenState.listState.layoutInfo.totalItemsCount - 4 >= selectedPage || noMorePages) {
                retainingScrollState.value = false
                break
            } else {
                delay(250)
                // Scrolling toward the index lets the list reach further rows as more pages
                // arrive.
                screenState.listState.scrollToItem(selectedPage, 0)
            }
        }
    }

    // derivedStateOf makes the effect below restart only when the index actually changes, not on
    // every scroll pixel.
    val firstVisibleIndex by remember { derivedStateOf { screenState.listState.firstVisibleItemIndex } }

    LaunchedEffect(firstVisibleIndex) {
        // Records the user's position only when no restoration is running.
        if (retainingScrollState.value.not()) {
            selectedPage = screenState.listState.firstVisibleItemIndex
        }
    }

    val listState = screenState.listState

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = colorResource(id = R.color.order_list_bg_color))) {

        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.order_list_bg_color)), state = listState
        ) {

            // The header stays pinned while rows scroll. Content receives the lazy item scope.
            stickyHeader {

                OrderListStickyHeader(orderLaunchType, onBackPressed, screenState, context, scope).Content(this)
            }

            // While loading, four placeholder rows replace the data.
            if(screenState.showShimmer.value){

                items(4) {

                    shimmerItemContent()
                }
            }else{

                val orderList = screenState.lazyOrderHistoryItems.value

                // A null item set shows no rows, only the header and footer.
                when {

                    (orderList != null && orderList.itemCount == 0) -> {

                        item {

                            noOrdersItemContent()
                        }
                    }

                    orderList != null -> {

                        // One row per paged index. Each row is built by OrderListSearchItemContent
                        // and invoked with the item scope and index.
                        items(orderList.itemCount) { index ->

                            OrderListSearchItemContent(orderList, screenState, orderLaunchType)(this, index)
                        }
                    }
                }
            }

            // The footer is added after the shimmer, empty or data rows in every case.
            item {

                footerItemContent()
            }
        }

        // Overlay drawn over the list and anchored to the bottom edge, so the popup floats above
        // the rows.
        Column(modifier = Modifier
            .align(alignment = Alignment.BottomCenter)
            .fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {

            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {

                if (screenState.reqSubmitSuccessView.value) {

                    Column(
                        modifier = Modifier.padding(top = 5.dp, bottom = 20.dp), verticalArrangement = Arrangement.Top
                    ) {

                        // Picks the first-time rating message or the repeat one, based on
                        // isRatingFirstTime.
                        val message = if (screenState.isRatingFirstTime.value) {
                            stringResource(id = R.string.your_rating_success)
                        } else {
                            stringResource(id = R.string.rating_success)

                        }

                        SuccessPopUpOption(message = message)
                    }
                }
            }
        }
    }
}

/**
 * Creates OrderListState once per view model. Context, scope and the other arguments are captured
 * at creation and stay unchanged until the view model instance changes.
 */
@Composable
fun rememberOrderListScreenModel(context: Context, appUtils: AppUtils, appPreferences: AppPreferences, retrofitUtils: RetrofitUtils, scope: CoroutineScope, pharmacyOrderViewModel: PharmacyOrderViewModel, lifecycleOwner: LifecycleOwner): OrderListState {

    return remember(pharmacyOrderViewModel) {

        OrderListState(context, appUtils, appPreferences, retrofitUtils, scope, pharmacyOrderViewModel, lifecycleOwner)
    }
}

/**
 * Watches the order events of a screen that made its own view model; it notes when order details
 * have come back.
 */
private fun createOrderObserver(context: Context, isFromOrderDetail: Ref.BooleanRef) =
    Observer<PharmacyOrderEvent> { event ->
        if (event is PharmacyOrderEvent.OnOrderDetailsSuccess) isFromOrderDetail.element = true
    }
