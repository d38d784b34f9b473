/*
 * Builds the UPI request-money polling screen: a circular countdown driven by the view model's
 * timer flow, a card saying the payment is awaited for the given amount, and a benefits timeline
 * once it loads. RequestPayPollingScreen gets a RequestMoneyPollingViewModel from Koin, keyed by
 * txnCode. It shows the first non-empty error message as a toast. When navigateToStatusScreen
 * holds a nonzero value, it resets that value to 0 and opens the add-money status screen with the
 * polled data. The other composables are drawing helpers: CountDownIndicator layers an animated
 * arc over a tinted disc, and ProgressView, OrderTrackProgress and OrderSteps draw benefits as a
 * vertical dot-and-line timeline.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.common.errorMessage
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.Observer
import androidx.compose.runtime.collectAsState
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.TransferMoneyToolbar
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.RequestMoneyPollingViewModel
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Draws a filled disc inset by the stroke width, so it sits inside the progress ring; with size 85
 * and stroke 3 the canvas is 85dp and padding leaves a 79dp area, so the circle is 79dp across.
 */
@Composable
fun CircularProgressIndicatorBackGround(
    size: Int,
    color: Color,
    stroke: Int,
) {
    Canvas(
        modifier = Modifier
            .size(size.dp)
            .padding(stroke.dp)
    ) {
        drawCircle(color)
    }
}

@Composable
fun CountDownIndicator(
    modifier: Modifier = Modifier,
    progress: Float,
    time: String,
    size: Int,
    stroke: Int,
) {
    // Each new progress value is animated rather than applied at once, so the arc sweeps smoothly
    // between timer ticks instead of jumping.
    val animationProgress by animateFloatAsState(
        targetValue = progress,
        ProgressIndicatorDefaults.ProgressAnimationSpec
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            // Box stacks its children in order, so this translucent disc of the arc colour is
            // drawn first and the arc paints over it.
            CircularProgressIndicatorBackGround(size, Color(0x445B86F2), stroke = stroke)
            CircularProgressIndicator(
                progress = animationProgress,
                modifier = Modifier
                    .height(size.dp)
                    .width(size.dp),
                color = Color(0xFF5B86F2),
                strokeWidth = stroke.dp,
            )
            // Overlays the time label on the centre of the ring.
            Column(Modifier.align(Alignment.Center)) {
                Text(
                    text = time,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    fontFamily = nunito600,
                )
            }
        }
    }

}

/**
 * One timeline row: a 20dp dot column, an optional connecting line and a label. IntrinsicSize.Max
 * gives the row the height of its tallest child, at least the 55dp label minimum, so the
 * fillMaxHeight dot column and divider stretch to reach the next row.
 */
@Composable
fun OrderSteps(label: String?, drawLine: Boolean, mainColor: String?, shadowColor: String?) {
    Row(Modifier
        .height(IntrinsicSize.Max)
        .fillMaxWidth()) {

//Step View
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The 17dp halo is drawn only for a non-empty shadowColor; the 7dp dot is drawn on
                // top of it either way.
                if (!shadowColor.isNullOrEmpty()){
                    Canvas(modifier = Modifier.size(17.dp)) {
                        drawCircle(parseColor(shadowColor))
                    }
                }
                Canvas(modifier = Modifier.size(7.dp)) {
                    // A null mainColor falls back to the same green used for the line.
                    drawCircle(parseColor(mainColor ?: "#06A759"))
                }
            }
        }

//        LINE CONNECTING TO THE NEXT STEP
        if (drawLine) Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = parseColor(mainColor ?: "#06A759"),
            thickness = 2.dp
        )

        //Label View
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = 11.dp)
                .defaultMinSize(minHeight = 55.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null label leaves the column empty, but it still keeps its 55dp minimum height, so
            // the step keeps its spacing.
            label?.let {
                RenderText(
                    it,
                    fontWeight = FontWeight.Bold,
                    fontSize = 11.sp,
                )
            }
        }
    }
}

@Composable
fun OrderTrackProgress(benefits:List<Benefit>) {
    Column(
        modifier = Modifier
            .padding(22.dp, 22.dp, 22.dp)
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item except the last draws a connecting line; with three benefits, indices 0 and 1
        // draw one and index 2 does not. All steps use fixed green colours.
        benefits.forEachIndexed { index, item ->
            OrderSteps(item.title, index !=  benefits.size-1,
                "#24AF57", "#C3EAD7"
            )
        }
    }
}

@Composable
fun ProgressView(  benefits : List<Benefit>) {
    Box(
        modifier = Modifier
            .padding(horizontal = 18.dp, vertical = 16.dp)
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Wraps the timeline in a rounded, bordered, slightly raised card.
        Surface(
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(1.dp,Color(0x227D7D7D)),
            elevation = 2.dp
        ) {
            OrderTrackProgress(benefits)
        }
    }
}


@Composable
fun RequestPayPollingScreen(txnCode: String, amount: String) {
    val context = LocalContext.current
    // Set once the base view model's message has been shown
    var isObserverSet = remember { false }
    // The observer is remembered, so the same instance and the same captured flag survive
    // recomposition. The flag is a plain var captured by the lambda, so once it is set the later
    // messages are ignored.
    val observer = remember {
        Observer<String?> { message ->
            if (!isObserverSet && !message.isNullOrEmpty()) {
                // The flag is set before the toast is shown, so only the first non-empty message
                // ever produces a toast; null or empty messages neither show a toast nor set the
                // flag.
                isObserverSet = true
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    val viewModel = koinViewModel<RequestMoneyPollingViewModel> { parametersOf(txnCode) }
    // This runs on every recomposition but passes the same remembered observer and the same
    // lifecycle owner each time.
    viewModel.errorMessage.observe(LocalLifecycleOwner.current, observer)

    // A value of 0 means no navigation is pending; any other value asks the screen to open the
    // status screen.
    val screenStatus = viewModel.navigateToStatusScreen.collectAsStateWithLifecycle()

    LaunchedEffect(screenStatus.value) {
        // Resetting the value to 0 changes the effect key, which relaunches this effect; that run
        // returns here at once.
        if (screenStatus.value == 0) return@LaunchedEffect
        // The signal is cleared before navigating, so a later recomposition or a return to this
        // screen does not trigger the same navigation again.
        viewModel.navigateToStatusScreen.emit(0)
        val context = context
        // Navigation only happens when the host is a DashboardActivity. Otherwise the signal is
        // still cleared but nothing opens.
        if (context is DashboardActivity) {
            // If payPollingData is null, the signal is consumed without navigating.
            viewModel.payPollingData?.let {
                // Maps the polled data into a PgPollingResponse, taking the message from the UPI
                // status title, and passes the RequestMoneyToUpi route along with it.
                AppNav.AddMoneyStatus.navigate(
                    context,
                    PgPollingResponse(it.amount,
                        status = it.status,
                        message = it.upiTextStatusResponse?.title,
                        txnNum = it.txnCode),
                    AppNav.RequestMoneyToUpi.route
                )
            }
        }
    }

    //observing the flow of the timer
    val collectAsState = viewModel.timer
        .collectAsState(initial = Pair(1F, ""))

    //observing the 1freedom benefits shown on the polling screen
    val dofTopBenefitsResponse by viewModel.benefitsResponse.collectAsState(ApiResult.Loading)

    // Back calls popTo with the RequestMoneyToUpi route and true, and only when the host is a
    // DashboardActivity.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
//        TRANSFER MONEY TOOL BAR
        TransferMoneyToolbar(
            title = stringResource(R.string.payment_status),
            onBackPressed = { (context as? DashboardActivity)?.popTo(AppNav.RequestMoneyToUpi.route,true) }
        )

        Spacer(modifier = Modifier.height(28.dp))
//        SHOWING CIRCULAR COUNT DOWN
        Box(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        ) {
            // The image is pushed down 45dp, so the countdown drawn after it in the Box overlaps
            // its top edge.
            Image(
                painter = painterResource(R.drawable.bill_payment_subtract_ic),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 45.dp, end = 15.dp, bottom = 10.dp),
                contentScale = ContentScale.FillWidth
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // first is the progress fraction and second is the label; until the timer emits,
                // the initial Pair(1F, "") shows a full ring with no text.
                CountDownIndicator(
                    progress = collectAsState.value.first,
                    time = collectAsState.value.second,
                    size = 85,
                    stroke = 3
                )
            }
        }
        // The 120dp top padding places this card below the image that sits behind the countdown.
        Surface(
            modifier = Modifier
                .padding(start = 21.dp, top = 120.dp, end = 21.dp)
                .drawWithContent {
                    // Content is clipped to a rectangle that runs 20dp past the left, right and
                    // bottom edges but stops at the top. For example, with a 300px width, 200px
                    // height and 50px extraPadding, x runs from -50 to 350 and y from 0 to 250, so
                    // nothing is drawn above the top edge.
                    val extraPadding = 20.dp.toPx()
                    val customSize = Size(
                        width = this.size.width + extraPadding,
                        height = this.size.height + extraPadding
                    )

                    clipRect(-extraPadding, 0f, customSize.width, customSize.height, ClipOp.Intersect) {
                        this@drawWithContent.drawContent()
                    }
                },
            elevation = 1.dp,
            shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.waiting_for_payment_completion),
                    color = Color(0xFFE99D02),
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                   text = stringResource(R.string.collect_polling_message),
                    color = colorSubheading,
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                )
                // The amount is shown as given, inserted into the rs_dot_format string resource.
                Text(
                    stringResource(R.string.rs_dot_format,amount),
                    color = headingTextColor,
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                )
            }
        }

        (dofTopBenefitsResponse as? ApiResult.Finished)?.let {
            // Benefits appear only once the result is Finished; while Loading, or in any other
            // state, nothing is shown. A null value, content or benefits list becomes an empty
            // list, which draws an empty card.
            ProgressView(it.value?.content?.benefits.orEmpty())
        }

    }

}
