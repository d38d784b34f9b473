/*
 * Runs a four-step checkout as a Compose horizontal pager: cart, address, payment and order
 * summary. Pages change only from code, because user swiping is off. CheckoutPager owns the pager
 * state, a saveable Bundle passed to every page, and a flag that shows or hides the step
 * indicator; each page gets handler objects built from that shared state. A SavedStateHandle entry
 * "order_place_step" can request a jump to a given step, and the entry is removed once applied.
 * PagerTitleContainer draws the step row: each PageIndicator reports its layout coordinates into a
 * state map, which DrawProgress reads to draw connector lines coloured by progress.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.address.CheckOutAddressScreen
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Page indices for the pager's when branches; they match the 0..3 indices that getIndicatorTitle
 * and getScreenTitle switch on.
 */
const val FIRST = 0
const val SECOND = 1
const val THIRD = 2
const val FOURTH = 3

/**
 * Pixels subtracted from the canvas's vertical centre to raise the connector lines drawn in
 * DrawProgress.
 */
const val VERTICAL_LINE_POSITIONING = 15

/**
 * Active colour is used for the current step's circle and for connectors of passed steps; the
 * inactive greys are used for everything else.
 */
val COLOR_ACTIVE = Color(0xFF5B86F2)
val COLOR_INACTIVE = Color(0xFFCCCCCC)
val COLOR_INACTIVE_TEXT = Color(0xFFCCCCCC)
val COLOR_ACTIVE_TEXT = Color(0xFF323232)


/**
 * Top-level state, so it lives for the whole process and is shared by any reader, not tied to one
 * CheckoutPager composition.
 */
var addressBack = mutableStateOf(false)


@OptIn(
    ExperimentalPagerApi::class,
)
@Composable
fun CheckoutPager(
    quotationId: String,
    savedStateHandle: SavedStateHandle?,
    coroutineDispatchersProvider: CoroutineDispatchersProvider = get(),
    onBackPressed: () -> Unit,
    onLoggedInSuccess: () -> Unit,
) {
    // Handed to the cart and payment pages through setter objects so they can toggle the step row;
    // also forced back to true when a step jump arrives from the SavedStateHandle.
    val showTopIndicator = remember {
        mutableStateOf(true)
    }

    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps this Bundle across configuration changes; the same instance is passed
    // to every page and handler, so data one step writes is visible to later steps.
    val screenBundle: MutableState<Bundle> =
        rememberSaveable { mutableStateOf(Bundle()) }
    val context = LocalContext.current
    // Label for page 0: an empty quotationId gives the cart tab string, and any other value gives
    // the quotation string.
    val cartScreenTitle =
        context.getString(
            if (quotationId.isEmpty()) R.string.pharmacy_tab_cart
            else R.string.quotation
        )

    // Mirrors pagerState.currentPage through the snapshotFlow collector below and drives the
    // indicator row's selected step.
    val currentPage = remember {
        mutableStateOf(FIRST)
    }

    // rememberPagerState reads initialPage only on first composition, so reassigning this local
    // later does not restart the pager; the pager starts on FIRST.
    var initialPage = FIRST
    val pagerState = rememberPagerState(initialPage = initialPage)

    if (savedStateHandle != null) {
        // Another screen can write a page index under "order_place_step" to make the pager jump to
        // that step.
        val cartPaymentStatusLiveData: LiveData<Int> = savedStateHandle.getLiveData<Int>(
            "order_place_step"
        )

        val scrollToPageIndex by cartPaymentStatusLiveData.observeAsState()


        // Restarts whenever the observed index changes, and a null value is ignored. For example,
        // a value of 2 shows the indicator and jumps to the payment page. The key is then removed
        // so the same request is not applied again.
        LaunchedEffect(
            key1 = scrollToPageIndex,
        ) {
            scrollToPageIndex?.let { pageToNavigate ->
                initialPage = pageToNavigate
                showTopIndicator.value = true
                pagerState.scrollToPage(initialPage)
                savedStateHandle.remove<Int>("order_place_step")
            }
        }
    }

    // Keyed on pagerState, so one collector runs for the composition and copies every page change
    // into currentPage.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { currentPage.value = it }
    }

    // System back builds a StepBackHandler and invokes it inside a coroutine, because pager
    // scrolling suspends.
    BackHandler {
        coroutineScope.launch {
            StepBackHandler(pagerState, screenBundle, context, onBackPressed)()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
    ) {

        // The header title follows the pager's page directly, using the longer getScreenTitle
        // wording, and is uppercased.
        val checkOutStepTitle = getScreenTitle(cartScreenTitle, pagerState.currentPage, context)
            .uppercase()

        // The header's back arrow uses BackOrStepHandler, which is a different handler from the
        // one used for system back.
        StoreCommonHeader(title = checkOutStepTitle, onBackPressed = {
            coroutineScope.launch {
                BackOrStepHandler(pagerState, onBackPressed, screenBundle, context)()
            }
        })


        // The step row has a fixed height of 54dp and four steps; totalPages must stay equal to
        // the pager count.
        if (showTopIndicator.value) {
            Divider()
            Column(modifier = Modifier.height(54.dp), verticalArrangement = Arrangement.Top) {
                PagerTitleContainer(totalPages = 4, selectedPage = currentPage.value) {
                    getIndicatorTitle(cartScreenTitle, it, context)
                }
            }
        }

        Divider()

        // The count of 4 must match FIRST..FOURTH and the indicator's totalPages. Because
        // userScrollEnabled is false, pages change only through scrollToPage calls made by the
        // handlers or the jump effect.
        HorizontalPager(
            count = 4,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            reverseLayout = false,
            // How much space should be between pages
            itemSpacing = 1.dp,
            userScrollEnabled = false
        ) { page ->
            when (page) {
                // Each page's currentlyVisible flag compares its own index with
                // pagerState.currentPage. The setter objects are remembered keyed on
                // showTopIndicator, so the same instance survives recompositions.
                FIRST -> StoreCartScreen(
                    inputBundle = screenBundle.value,
                    currentlyVisible = pagerState.currentPage == 0,
                    quotationId = quotationId,
                    savedStateHandle = savedStateHandle,
                    handleIndicatorVisibility = remember(showTopIndicator) {
                        TopIndicatorSetter(showTopIndicator)
                    },
                    moveToNextPageCallback = PrescriptionResultHandler(screenBundle, coroutineScope, context, pagerState),
                    onLoggedInSuccess = onLoggedInSuccess
                )
                SECOND -> CheckOutAddressScreen(pagerState.currentPage == 1, screenBundle.value,
                    MainPrescriptionResultHandler(screenBundle, coroutineScope, coroutineDispatchersProvider, context, pagerState)
                )
                THIRD -> PaymentPage(
                    currentlyVisible = pagerState.currentPage == 2,
                    bundle = screenBundle.value,
                    moveToNextPageCallback = CheckoutPageChangeHandler(screenBundle, coroutineScope, pagerState),
                    handleIndicatorVisibility = remember(showTopIndicator) {
                        ShowTopIndicatorSetter(showTopIndicator)
                    },
                    savedStateHandle = savedStateHandle
                )
                FOURTH -> OrderSummaryScreen(
                    currentlyVisible = pagerState.currentPage == 3,
                    moveToNextPageCallback = OrderPlacedHandler(context, coroutineScope, pagerState),
                    bundle = screenBundle.value,
                    savedStateHandle = savedStateHandle
                )
                else -> StoreCartScreen(
                    inputBundle = screenBundle.value,
                    currentlyVisible = pagerState.currentPage == 0,
                    quotationId = quotationId,
                    savedStateHandle = savedStateHandle,
                    handleIndicatorVisibility = remember(showTopIndicator) { TopIndicatorFlagSetter(showTopIndicator) },
                    moveToNextPageCallback = ScreenBundleUpdateHandler(screenBundle, coroutineScope, pagerState),
                    onLoggedInSuccess = onLoggedInSuccess
                )
            }

        }


    }

}


@Composable
fun DrawProgress(listOfCoordinates: Map<Int, LayoutCoordinates>, selectedPage: Int) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        listOfCoordinates.forEach {
            val (key, value) = it
            if (key < listOfCoordinates.size - 1) {
                val lineColor = if (key < selectedPage) COLOR_ACTIVE else COLOR_INACTIVE
                drawLine(
                    color = lineColor, start = Offset(
                        value.positionInRoot().x + value.size.width,
                        center.y - VERTICAL_LINE_POSITIONING
                    ), end = Offset(
                        listOfCoordinates[key + 1]?.positionInRoot()?.x ?: 0f,
                        center.y - VERTICAL_LINE_POSITIONING
                    ), strokeWidth = 3.0f
                )
            }
        }
    }
}


/**
 * Draws a 22dp circle image with an optional centred step number and the title below it; the
 * image's coordinates are reported through the coordinate callback each time it is positioned.
 */
@Composable
fun PageIndicator(
    pageNumber: Int,
    pageTitle: String,
    indicatorTextColor: Color,
    titleTextColor: Color,
    showIndicatorNumber: Boolean = true,
    @DrawableRes indicatorDrawable: Int,
    coordinate: (LayoutCoordinates) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = indicatorDrawable),
                modifier = Modifier
                    .size(22.dp)
                    .onGloballyPositioned { coordinate(it) },
                contentDescription = ""
            )

            // The caller passes !isPassed here, so completed steps show only the check icon with
            // no number.
            if (showIndicatorNumber) {
                Text(
                    text = "$pageNumber", modifier = Modifier.padding(3.dp), style = TextStyle(
                        color = indicatorTextColor, fontSize = 12.sp, fontFamily = nunito700
                    )
                )
            }
        }
        Text(
            text = pageTitle,
            style = TextStyle(
                color = titleTextColor,
                fontSize = 11.sp,
                fontFamily = nunito600
            )
        )

    }

}

/**
 * Lays out totalPages indicators evenly over the DrawProgress canvas, choosing each one's icon and
 * colours from its position relative to selectedPage.
 */
@Composable
fun PagerTitleContainer(
    totalPages: Int, selectedPage: Int, pageTitle: (Int) -> String
) {
    // A snapshot-state map, so each coordinate written from onGloballyPositioned triggers a
    // DrawProgress redraw; remember keeps it across recompositions.
    val listOfCoordinates = remember { mutableStateMapOf<Int, LayoutCoordinates>() }

    Box {
        DrawProgress(listOfCoordinates, selectedPage)
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With selectedPage 1, step 0 shows a blue check and no number, step 1 shows the
            // active circle with number "2", and steps 2 and 3 show grey circles with "3" and "4".
            for (i in 0 until totalPages) {
                val isActive = (i == selectedPage)
                val isPassed = i < selectedPage

                var pageColor = COLOR_INACTIVE
                var drawable = R.drawable.ic_outer_circle_bg_grey
                var textColor = COLOR_INACTIVE_TEXT

                drawable =
                    if (isPassed) R.drawable.ic_check_blue
                    else R.drawable.ic_outer_circle_bg_grey

                if (isActive) {
                    pageColor = COLOR_ACTIVE
                    drawable = R.drawable.ic_outer_circle_bg
                    textColor = COLOR_ACTIVE_TEXT

                }

                // pageColor colours the number inside the circle, while textColor colours the
                // title below it.
                val title = pageTitle(i)
                PageIndicator(pageNumber = i + 1, title, pageColor, textColor, !isPassed, drawable){
                    listOfCoordinates[i] = it
                }

            }
        }
    }
}


/**
 * Short labels under the indicator circles. Index 0 uses the cart or quotation label, and any
 * index outside 1..3 falls back to the cart tab string.
 */
private fun getIndicatorTitle(cartScreenTitle: String, currentPage: Int, context: Context):String {
    return if( currentPage == 0) cartScreenTitle
    else when (currentPage) {
      1 ->context.getString(R.string.address)
        2 ->context.getString(R.string.payment_title)
        3 ->context.getString(R.string.store_summary)
        else -> context.getString(R.string.pharmacy_tab_cart)
    }

}

/** cartScreenTitle : quotation title when a quotation id is given, else cart title; used for the first page */

private fun getScreenTitle(cartScreenTitle: String, currentPage: Int, context: Context):String {
    // Longer header wording for the same index mapping as getIndicatorTitle, with the same
    // fallback for indices outside 0..3.
    return if( currentPage == 0) cartScreenTitle
    else when (currentPage) {
        1 ->context.getString(R.string.delivery_address)
        2 ->context.getString(R.string.payment_method)
        3 ->context.getString(R.string.order_summary)
        else -> context.getString(R.string.pharmacy_tab_cart)
    }

}
