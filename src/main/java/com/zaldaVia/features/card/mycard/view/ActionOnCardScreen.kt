/*
 * Builds a card action screen inside a modal bottom sheet layout. A lazy list from
 * ActionOnCardScreenLazyContent fills the free height, and a transit wallet benefits block sits
 * under it. One state holder is made per composition from the card response, context, lifecycle
 * owner, utilities and view model. It supplies the activation flag, the shimmer flag and the top
 * benefits, and its observer is removed when the screen leaves composition. To open a sheet, a
 * BottomSheetScreen is first written into remembered state and then the hidden sheet is shown, so
 * its content always follows the last request.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.state.ActionOnCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.kyc.KycCardShimmerView
import com.zaldaVia.features.onefreedom.data.network.response.DOFTopBenefitsResponse
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Screen entry point. It gets its helpers from Koin and the composition locals, builds the state
 * holder from them, and hands the list content and a sheet opener to
 * ActionOnCardScreenLazyContent. A null launchSource reaches that content as an empty string, but
 * the raw value is still compared below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ActionOnCardScreen(
    launchSource: String?,
    udioCardResponse: GetCardResponse?,
    onBackPressed: () -> Unit,
    physicalCardViewModel: PhysicalCardViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    val lifecycleOwner = LocalLifecycleOwner.current
    val retrofitUtils = get<RetrofitUtils>()
    val scope = rememberCoroutineScope()
    // remember has no keys here, so the holder keeps the response and view model from the first
    // composition even if later calls pass different ones.
    val state = rememberActionOnCardScreenState(
        udioCardResponse,
        context,
        lifecycleOwner,
        appUtils,
        retrofitUtils,
        physicalCardViewModel
    )

    // The sheet starts hidden and only opens through showBottomSheet.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds DefaultDialog until showBottomSheet replaces it; the sheet content reads this value on
    // each recomposition.
    val currentBottomSheet = remember {
        mutableStateOf<BottomSheetScreen>(BottomSheetScreen.DefaultDialog)
    }

    // The content is set before show() is launched so the sheet opens on the requested screen.
    // show() is a suspend animation, so it must run in the remembered coroutine scope rather than
    // in composition.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { sheet ->
        currentBottomSheet.value = sheet
        scope.launch {
            modalBottomSheetState.show()
        }
    }

    // The constant key makes the effect start once on entry and never restart, so onDispose runs
    // exactly when the screen leaves composition.
    DisposableEffect(true) {
        onDispose {
            // Releases whatever the state holder observes through the lifecycle owner it was
            // given.
            state.removeObserver()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            CardBottomSheetContent(screen = currentBottomSheet.value)
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp
        ),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) lets the list take only the height left over, so the benefits block below
            // stays visible at the bottom instead of being pushed off screen.
            LazyColumn(
                content = ActionOnCardScreenLazyContent(
                    launchSource.orEmpty(),
                    state,
                    onBackPressed,
                    appUtils,
                    context,
                    showBottomSheet,
                    scope,
                    modalBottomSheetState,
                    udioCardResponse
                ),
                modifier = Modifier.weight(1f)
            )

            // Either condition shows the block, so a transit wallet launch shows it even before
            // the card reports digital activation.
            if(launchSource == "activate_transit_wallet" ||
                state.isCardDigitallyActivated.value){
                // While the shimmer flag is set, two placeholder cards take the place of the
                // benefits.
                if(state.isShimmerVisible.value){
                    Column(modifier = Modifier.fillMaxWidth(),) {
                        val shimmerConfigure = shimmerConfigure()
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp)
                        ) {
                            repeat(2){
                                KycCardShimmerView(shimmerConfigure)
                            }
                        }
                    }
                }else{
                    // May draw nothing if the benefits are still null or empty; see
                    // TransitWalletBenefitsView.
                    TransitWalletBenefitsView(state.cardTopBenefits.value)
                }
            }
        }
    }
}

/**
 * Shows a clickable tile of fixed 90 dp height with an icon, a bold title, a smaller subtitle and
 * a tinted arrow pushed to the far end. The whole padded area calls onTileClick.
 */
@Composable
fun OrderAndReceivedCardCommonView(
    icon: Painter,
    title:String,
    subTitle:String,
    onTileClick:()->Unit,
){
    // Padding comes before border, background and clickable, so the border, fill and touch area
    // are all inset by the side padding rather than spanning the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(start = 14.dp, end = 18.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.border_color),
                shape = RoundedCornerShape(10)
            )
            .background(
                colorResource(R.color.services_trading_refer_tile_bg)
            )
            .clickable { onTileClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty string is the positional contentDescription for the icon.
        Image(painter = icon,
            "",
            modifier = Modifier.padding(start = 18.dp)
        )
        Column(
            modifier = Modifier
                .padding(start = 17.dp)
        ) {
            RenderText(
                text = title,
                style = TextStyle(
                    color = colorResource(id = R.color.black),
                    fontSize = 16.sp,
                    fontFamily = nunito700
                )
            )
            RenderText(
                text = subTitle,
                topPadding = 3.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 12.sp,
                    fontFamily = nunito600
                )
            )
        }
        // fillMaxSize makes this row take the remaining width, and Arrangement.End then places the
        // arrow at the right edge of the tile.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 19.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {

            Image(painter = painterResource(id = R.drawable.ic_arrow_left),
                contentDescription = null,
                modifier = Modifier
                    .height(12.dp)
                    .width(7.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.selected_filter_text_color)
                )
            )
        }
    }
}

@Preview
@Composable
private fun Preview_TransitWalletBenefitsView() {
    Surface {

    }
}

/**
 * Lists each top benefit as a bullet and title, followed by its numbered sub-benefits, on a tinted
 * background. It renders nothing at all when there are no benefits.
 */
@Composable
internal fun TransitWalletBenefitsView(
    benefitsResponse: DOFTopBenefitsResponse?
) {
    // The safe calls turn a missing response, content or benefit list into null.
    val topBenefitsResponse = benefitsResponse?.content?.benefits
    // isNullOrEmpty covers both null and an empty list, so in either case no background column is
    // drawn.
    if (!topBenefitsResponse.isNullOrEmpty()) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.profile_for_loans_card_bottom_bg))
                .padding(horizontal = 10.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // For each benefit, a bullet row comes first, then a 10 dp gap, the indented
            // sub-benefit list and another 10 dp gap. So the last entry also ends with spacing.
            topBenefitsResponse.forEach { response ->
                Row(horizontalArrangement = Arrangement.Start) {
                    RenderText(
                        "•",
                        style = TextStyle(
                            color = colorResource(id = R.color.black),
                            fontSize = 16.sp,
                            fontFamily = nunito700
                        )
                    )
                    RenderText(
                        text = response.title,
                        startPadding = 6.dp, style = TextStyle(
                            color = colorResource(id = R.color.black),
                            fontSize = 13.sp,
                            fontFamily = nunito600
                        )
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp)
                ) {
                    // Numbering is index plus one: a list of two sub-benefits shows "1. first" and
                    // "2. second". A null sub-benefit list leaves the indented column empty, but
                    // the spacers around it remain.
                    response.subbenfits?.forEachIndexed { index, subBenefitsResponse ->
                        RenderText(
                            "${index+1}. ${subBenefitsResponse.title}",
                            bottomPadding = 3.dp,
                            style = TextStyle(
                                color = colorResource(id = R.color.black_sub_heading_color),
                                fontSize = 10.sp,
                                fontFamily = nunito600
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}

/**
 * Creates ActionOnCardScreenState only on the first composition and returns the same instance
 * afterwards. Arguments passed on later recompositions are ignored, because remember is called
 * without keys.
 */
@Composable
private fun rememberActionOnCardScreenState(
    response: GetCardResponse?,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    physicalCardViewModel: PhysicalCardViewModel,
) = remember {
    ActionOnCardScreenState(
        response,
        context,
        lifecycleOwner,
        appUtils,
        retrofitUtils,
        physicalCardViewModel
    )
}
