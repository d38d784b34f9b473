/*
 * Shows a card to order: a preview of the user's card, a price title, a dashed divider, a list of
 * top benefits and an order button that goes on to the delivery address screen with the price.
 * StandardCardBenefitScreen gathers context, lifecycle owner and two utilities from Koin and
 * builds a StandardCardBenefitScreenState once per composition. It calls that state's
 * removeObserver when the screen leaves composition. SetupStandardCardBenefitScreenView only reads
 * that state: the card details, the shimmer flag and the benefits. It never writes to it. Each
 * benefit row is drawn by TopBenefitsItem, and bottomElevation limits the card's shadow to its
 * lower edge.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.activatephysical.state.StandardCardBenefitScreenState
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.view.PhysicalCardView
import com.zaldaVia.features.kyc.KycCardShimmerView
import com.zaldaVia.features.onefreedom.data.network.response.Benefit
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ContinueButtonTile
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import java.util.Locale

/**
 * Entry point of the screen: it resolves its dependencies, creates the state holder and passes the
 * drawing to SetupStandardCardBenefitScreenView with the same response and back callback.
 */
@Composable
fun StandardCardBenefitScreen(
    udioCardResponse: GetCardResponse?,
    onBackPressed: () -> Unit,
    physicalCardViewModel: PhysicalCardViewModel = koinViewModel()) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // AppUtils and RetrofitUtils come from the Koin graph, not from the caller, so the caller only
    // supplies the response, the back action and optionally a view model.
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()

    // The remember inside this helper has no keys, so the state keeps the response and view model
    // from the first composition even if later recompositions pass different ones.
    val state = rememberStandardCardBenefitScreenState(
        context, lifecycleOwner, appUtils, retrofitUtils, udioCardResponse, physicalCardViewModel
    )

    // The constant key means the effect is set up once and its onDispose runs exactly once, when
    // the screen leaves composition.
    DisposableEffect(true) {
        onDispose { state.removeObserver() }
    }

    SetupStandardCardBenefitScreenView(
        context, udioCardResponse, state, onBackPressed
    )
}

/**
 * stickyHeader is an experimental foundation API, which is why this function opts in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SetupStandardCardBenefitScreenView(
    context: Context,
    udioCardResponse: GetCardResponse?,
    screenState: StandardCardBenefitScreenState,
    onBackPressed: () -> Unit
) {

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // weight(1f) gives the list all the height of the outer Column, so the list scrolls
        // instead of growing past the screen.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The header stays pinned at the top while the single body item scrolls beneath it.
            stickyHeader {
                StoreCommonHeader(
                    title = stringResource(id = R.string.card_to_order),
                    onBackPressed = { onBackPressed() }
                )
            }
            // The whole body, button included, is one lazy item, so it is composed and scrolled as
            // a single block.
            item {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                    // Every text field falls back to an empty string when raltevoCardDetails.value
                    // is null, and in that same case isDummyCard is true, so the view gets empty
                    // details together with the dummy flag.
                    PhysicalCardView(
                        modifier = Modifier.padding(top = 10.dp),
                        cardType = screenState.raltevoCardDetails.value?.cardType.orEmpty(),
                        cardNumber = screenState.raltevoCardDetails.value?.cardNumber.orEmpty(),
                        cardExpiry = screenState.raltevoCardDetails.value?.expiryDate.orEmpty(),
                        cardUuid = screenState.raltevoCardDetails.value?.cardUid.orEmpty(),
                        cardHolderName = screenState.raltevoCardDetails.value?.name.orEmpty(),
                        showMaskedDetails = screenState.showMaskedDetails,
                        isDummyCard = screenState.raltevoCardDetails.value == null,
                        bgImages = udioCardResponse?.bgImages
                    )

                    // The card is drawn with a 1dp border and 14dp corners. bottomElevation clips
                    // whatever the card draws outside its top and sides.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp)
                            .bottomElevation(),
                        shape = RoundedCornerShape(14.dp),
                        backgroundColor = colorResource(id = R.color.white),
                        border = BorderStroke(1.dp, colorResource(R.color.border_color))) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Top,
                            ) {
                                // When the response, its order amount or its plastic value is
                                // null, the safe-call chain yields null and an empty price is
                                // formatted into the title.
                                RenderText(
                                    text = String.format(
                                        context.getString(R.string.standard_card),
                                        udioCardResponse?.orderAmount?.plastic?.toInt()?.toString().orEmpty()
                                    ),
                                    topPadding = 17.dp,
                                    bottomPadding = 18.dp,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.add_cart_color),
                                        fontSize = 20.sp,
                                        fontFamily = nunito700,
                                    )
                                )

                                RenderText(
                                    text = stringResource(id = R.string.one_time_cost_lifetime_free),
                                    topPadding = 3.dp,
                                    bottomPadding = 18.dp,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.store_light_gray_text),
                                        fontSize = 12.sp,
                                        fontFamily = nunito600,
                                    )
                                )

                                Spacer(modifier = Modifier.height(10.dp))
                                // The dash intervals are in pixels: 5 on and 5 off with no phase,
                                // so a 300px wide line gets 30 dashes.
                                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
                                // The canvas is 1dp tall and the line runs along its top edge, y =
                                // 0, across the width left after the 22dp and 20dp side padding.
                                Canvas(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 22.dp, end = 20.dp)
                                        .height(1.dp)
                                ) {
                                    drawLine(
                                        start = Offset(0f, 0f),
                                        end = Offset(size.width, 0f),
                                        color = Color.Gray,
                                        pathEffect = pathEffect
                                    )
                                }

                                RenderText(
                                    text = stringResource(id = R.string.one_freedom_top_benefits),
                                    topPadding = 12.dp,
                                    bottomPadding = 18.dp,
                                    style = TextStyle(
                                        color = colorResource(id = R.color.order_status_blue),
                                        fontSize = 16.sp,
                                        fontFamily = nunito700,
                                    )
                                )


                                // While the flag is true, two shimmer placeholders stand in for
                                // the benefits. Once it turns false, the real list is shown in
                                // their place.
                                if (screenState.isShimmerVisible.value) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        // One brush is created and handed to both placeholders, so
                                        // they share the same brush.
                                        val brush = shimmerConfigure()
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 16.dp, end = 16.dp),
                                            verticalArrangement = Arrangement.Top
                                        ) {
                                            repeat(2) {
                                                KycCardShimmerView(brush)
                                            }
                                        }
                                    }
                                } else {
                                    Column(
                                        modifier = Modifier.padding(bottom = 10.dp),
                                        verticalArrangement = Arrangement.Top
                                    ) {
                                        // A null value gives no benefits.
                                        val topBenefits =
                                            screenState.cardTopBenefits.value
                                        // Benefits are drawn in list order. An empty list leaves
                                        // only the column's 10dp bottom padding.
                                        val topBenefitList = topBenefits?.content?.benefits
                                        topBenefitList?.forEach { topBenefit ->
                                            TopBenefitsItem(topBenefit)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The button is always enabled and sits inside the scrolling item below the card,
                // so on short screens it can scroll out of view.
                ContinueButtonTile(
                    buttonText = stringResource(id = R.string.order_now),
                    isButtonEnabled = true,
                    modifier = Modifier.padding(15.dp)
                ) {
                    // The amount goes through the same chain as the title, so a null amount
                    // reaches the next screen as an empty text.
                    AppNav.DeliveryCardAddressInfoScreen.navigate(
                        context,
                        udioCardResponse?.orderAmount?.plastic?.toInt()?.toString().orEmpty(),
                        null
                    )
                }
            }

        }
    }
}

/**
 * Draws one benefit row: a 36dp circular icon loaded from a density-specific URL, followed by the
 * benefit title.
 */
@Composable
fun TopBenefitsItem(cardBenefit: Benefit) {
    Row(
        modifier = Modifier
            .padding(start = 18.dp, top = 12.dp, end = 18.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The context is needed here only to ask DeviceUtils for the screen density used in the
        // image path.
        val context = LocalContext.current
        // The URL is base, density folder and image name joined by slashes, with the density
        // lowercased in the root locale.
        val topBenefitImageUrl =
            "${cardBenefit.imageBaseUrl}/${DeviceUtils.getDeviceDensity(context)
                .lowercase(Locale.ROOT)}/${cardBenefit.imageName}"
        // For a base of b, a density of XXHDPI and a name of n.png, the model is b/xxhdpi/n.png.
        // The same grey drawable shows while the image loads and if it fails. Clipping comes
        // before the border, so the image is cut to the circle and the border is drawn on the same
        // circle.
        RaltevoImage(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .border(1.dp, colorResource(R.color.top_benefits_border_color), CircleShape),
            model = topBenefitImageUrl,
            contentDescription = "",
            placeholder = R.drawable.ic_raltevo_grey,
            error = R.drawable.ic_raltevo_grey
        )
        // wrapContentSize keeps the title column only as wide as its text, and the 12dp start
        // padding sets the gap after the icon.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                text = cardBenefit.title,
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontSize = 16.sp,
                    fontFamily = nunito700,
                )
            )
        }
    }
}

/**
 * Wraps the construction in remember with no keys, so the state object is built once and survives
 * recomposition but not leaving composition.
 */
@Composable
private fun rememberStandardCardBenefitScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    getCardResponse: GetCardResponse?,
    physicalCardViewModel: PhysicalCardViewModel
) = remember {
    // All six arguments go straight to the state's constructor in this order. The state is the
    // only place where the lifecycle owner and the view model are used on this screen.
    StandardCardBenefitScreenState(
        context, lifecycleOwner, appUtils, retrofitUtils, getCardResponse, physicalCardViewModel
    )
}

// Clips the content to its bounds extended by 8dp at the bottom, so the card's shadow stays visible only below it.
private fun Modifier.bottomElevation() = this.then(
    Modifier.drawWithContent {
        // The 8dp margin is converted at the current density, for example 24px at a density of 3.
        val extraSpace = 8.dp.toPx()
        // Intersecting with a rectangle that starts at 0,0 cuts anything drawn above or beside the
        // bounds. For a 300px-tall card at a density of 3, drawing is kept down to 324px.
        clipRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height + extraSpace,
            clipOp = ClipOp.Intersect
        ) {
            // Inside clipRect the receiver is a plain DrawScope, so the outer ContentDrawScope is
            // named explicitly to reach drawContent.
            this@drawWithContent.drawContent()
        }
    }
)
