package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
private fun SetupMyRaltevoCardScreen(
        context: Context,
        scrollToPageIndex: Int,
        scope: CoroutineScope,
        hideOrShowBottomSheet: ModalBottomSheetState,
        screenState: MyRaltevoCardScreenState,
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        onBackIconClicked: () -> Unit,
        showBottomSheetScreen: (BottomSheetScreen) -> Unit,
        navigateToSetTransactionLimitScreen: MutableState<Boolean>
) {

    // initialPage is applied only when the pager state is first created. A later scrollToPageIndex
    // does not move the pager by itself.
    val pagerState = rememberPagerState(
            initialPage = scrollToPageIndex
    )
    // Page read once per composition; the lambdas below keep this value
    val tabIndex = pagerState.currentPage

    // This is keyed on the page, so the title is rewritten on every page change. Page 0 gets the
    // card title, and any other page gets the corporate title.
    LaunchedEffect(tabIndex) {
        screenState.screenTitle.value = if (tabIndex == 0) context.getString(R.string.my_card_title) else context.getString(R.string.my_corporate_card)
    }

    LazyColumn(
            modifier = Modifier
                    .fillMaxWidth()
    ) {
        // The header stays pinned while the list scrolls beneath it.
        stickyHeader {
            SetupMyRaltevoCardScreenHeader(
                    tabIndex,
                    screenState,
                    onBackIconClicked,
                    appUtils,
                    context
            )
        }

        item {
            SetupMyRaltevoCardScreenItem(
                    tabIndex,
                    screenState,
                    analyticsHelper,
                    appUtils,
                    context
            )
        }

        val isTransitBalanceNeeded = screenState.transitBalanceResponse.value.first
        // This is a three-way value. It is null when no transit balance is needed, true only when
        // the status is exactly "active", and false otherwise, including when the balance response
        // is null. The NCMC views below treat null and false differently.
        val isTransitBalanceStatus = if (isTransitBalanceNeeded) {
            screenState.transitBalanceResponse.value.second?.status == "active"
        } else {
            null
        }

        // The NCMC status row belongs to page 0 and physical cards only. isTransitBalanceStatus
        // may still be null here when no balance is needed.
        if (tabIndex == 0 && screenState.udioCardResponse?.ncmcEnabled == true && screenState.isDigitalCard.value.not()) {
            item {
                SetupMyRaltevoCardScreenItem(
                        isTransitBalanceStatus,
                        screenState,
                        context,
                        appUtils
                )
            }
        }
        // Unlike the NCMC row above, this does not check tabIndex, so the banner can appear on
        // either page. It needs NCMC enabled, an active transit wallet, a physical card and a
        // pending full KYC.
        if (screenState.udioCardResponse?.ncmcEnabled == true && isTransitBalanceStatus == true && screenState.isDigitalCard.value.not() && isFullKycNeeded(appUtils.userPreferences)) {
            item {
                CompleteKycBannerView(context)
            }
        }

        item {
            SetupMyRaltevoCardScreenItem(
                    screenState,
                    tabIndex,
                    scope,
                    pagerState,
            )
        }

        item {
            SetupMyRaltevoCardScreenItem(
                    screenState,
                    pagerState,
                    context,
                    analyticsHelper,
                    hideOrShowBottomSheet,
                    showBottomSheetScreen,
                    scope
            )
        }

        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The title is the same on both pages. Only the description and the corporate flag passed to
    // blockCard depend on the page, with page 1 counted as corporate.
    ShowCommonInfoDialog(
            showDialog = screenState.showBlockCardConfirmationDialog,
            title = stringResource(id = R.string.lost_your_raltevo_pay_card_block_it_now),
            message = if (tabIndex == 0) stringResource(id = R.string.lost_card_msg) else stringResource(id = R.string.lost_corporate_card_msg),
            positiveButtonText = stringResource(id = R.string.confirm).uppercase(),
            onPositiveButtonClicked = { screenState.blockCard(tabIndex == 1) },
            negativeButtonText = stringResource(id = R.string.cancel).uppercase(),
            onNegativeButtonClicked = {}
    )

    // updateCardStatus runs first, then the navigation flag is set in the same click. Nothing here
    // waits on or checks the outcome of the update.
    ShowCommonInfoDialog(
            showDialog = screenState.showActivateCardConfirmationDialog,
            title = stringResource(id = R.string.card_activation_confirmation_message),
            positiveButtonText = stringResource(id = R.string.yes).uppercase(),
            onPositiveButtonClicked = {
                screenState.updateCardStatus(tabIndex == 1)
                navigateToSetTransactionLimitScreen.value = true
            },
            negativeButtonText = stringResource(id = R.string.no).uppercase(),
            onNegativeButtonClicked = {}
    )
}

@Composable
private fun SetupMyRaltevoCardScreenHeader(
        currentPage: Int,
        screenState: MyRaltevoCardScreenState,
        onBackIconClicked: () -> Unit,
        appUtils: AppUtils,
        context: Context
) {
    // The order matters here. A block-lost card always gets the lost or blocked header, even when
    // a card response exists.
    when {
        screenState.isCardBlockLost.value -> {
            MyRaltevoCardLostBlockedHeader(
                    isCorporateCard = (currentPage == 1),
                    screenTitle = screenState.screenTitle,
                    onBackIconClicked = onBackIconClicked
            )
        }
        (screenState.cardResponse.value != null) -> {
            MyRaltevoCardHeader(
                    screenTitle = screenState.screenTitle,
                    show3DotsMenu = (screenState.selectedPageIndex > 0 || isCardActivated(screenState.udioCardResponse)),
                    dotMenuList = getDropDownMenuItem(appUtils.isCorporateCardEnabled() && appUtils.isCardTransactionsEnabled(appUtils.userPreferences), context),
                    onBackIconClicked = onBackIconClicked
            )
        }
        else -> {
            // With no card response there is nothing to act on, so the menu is empty and hidden.
            MyRaltevoCardHeader(
                    screenTitle = screenState.screenTitle,
                    show3DotsMenu = false,
                    dotMenuList = mutableStateListOf(),
                    onBackIconClicked = onBackIconClicked
            )
        }
    }
}

@Composable
private fun SetupMyRaltevoCardScreenItem(
        currentPage: Int,
        screenState: MyRaltevoCardScreenState,
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        context: Context
) {
    // While loading, the spinner replaces this whole item, including the info view and the blocked
    // banner.
    if (screenState.showProgress.value) {
        CircularProgressIndicator(
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(id = R.color.iciciPrimeDarkBlue)
        )
    } else {

        // A blocked-and-lost card uses the blocked artwork at 200 by 120 dp. Otherwise a digital
        // card uses the virtual artwork and a physical card the default artwork, both at 320 by
        // 160 dp.
        val udio_card_img =
                if (screenState.isCardBlockedAndLost.value) R.drawable.blocked_phygital_card_nonactivated else if (screenState.isDigitalCard.value) R.drawable.dhanipay_credit_card_virtual else R.drawable.ic_hdfc_card
        val imgHeightDp = if (screenState.isCardBlockedAndLost.value) 120.dp else 160.dp
        val imgWidthDp = if (screenState.isCardBlockedAndLost.value) 200.dp else 320.dp
        val paddingHorizontalDp = if (screenState.isCardBlockedAndLost.value) 115.dp else 40.dp

        if (screenState.cardResponse.value != null) {
            // The order matters here too. A blocked-and-lost card shows the blocked image even if
            // a voucher response is also present, and the voucher view wins over the card image.
            when {
                screenState.isCardBlockedAndLost.value -> {
                    Image(
                            modifier = Modifier
                                    .height(imgHeightDp)
                                    .width(imgWidthDp)
                                    .padding(horizontal = paddingHorizontalDp)
                                    .clickable {
                                        // Tapping the blocked image shows a toast built from the
                                        // block status code and logs both a click and an
                                        // item-selected event.
                                        screenState.showToast.value = true
                                        screenState.showToastMsg.value = appUtils.getBlockCardMsg(
                                                screenState.udioCardResponse?.blockCardStatusCode,
                                                context
                                        )
                                        analyticsHelper.logClickEvent(MyRaltevoCardConstants.AnalyticsEvent.cardBlockUnblock)
                                        analyticsHelper.logItemSelectedEvent(MyRaltevoCardConstants.AnalyticsParam.card_status, MyRaltevoCardConstants.AnalyticsParam.blocked)
                                    },
                            contentScale = ContentScale.Fit,
                            painter = painterResource(id = udio_card_img),
                            contentDescription = null
                    )
                }
                screenState.voucherResponse.value != null -> {
                    VoucherDetailsView(screenState.voucherResponse.value, context)
                }
                else -> {
                    MyRaltevoCardImageView(
                            screenState.isCardBlockedAndLost.value,
                            screenState.isDigitalCard.value,
                            screenState.udioCardResponse,
                            screenState.cardRenewalEligibilityResponse.value,
                            screenState.showProgress,
                            if (currentPage == PaymentPageType.MY_CARD.value) PaymentPageType.MY_CARD else PaymentPageType.CORPORATE_CARD
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        MyRaltevoCardInfoView(
                currentPage,
                !screenState.isDigitalCard.value,
                screenState.isCardBlockedAndLost.value,
                screenState.isCardRenewalEligible.value,
                screenState.isCardActivated.value,
                screenState.cardResponse.value,
                screenState.udioCardResponse,
                screenState.cardRenewalEligibilityResponse.value,
                screenState.showToast,
                screenState.showToastMsg,
                appUtils,
                context
        )

        // The banner needs both an activated card and a blocked card. It always uses the personal
        // lost-card message, even on the corporate page.
        if (screenState.isCardActivated.value && isCardBlocked(screenState.udioCardResponse)) {
            Spacer(modifier = Modifier.height(16.dp))

            BlockedAndLostBanner(currentPage == 1, screenState.showBlockCardConfirmationDialog, value = context.getString(R.string.lost_card_msg))
        }
    }
}

@Composable
private fun SetupMyRaltevoCardScreenItem(
        isTransitWalletActive: Boolean?,
        screenState: MyRaltevoCardScreenState,
        context: Context?,
        appUtils: AppUtils
) {
    NCMCStatusView(
            isTransitWalletActive,
            screenState.transitBalanceResponse.value.second?.status,
            IciciUtilsClass.maskCardOrMobileNo(screenState.cardResponse.value?.nextNcmcWalletTopUpCard?.cardNo ?: ""),
            context
    )
    // The benefits view shows for an active wallet unless the opt-in value parses as true. A null
    // or any other string counts as not opted in.
    if (isTransitWalletActive == true && appUtils.userPreferences.isNCMCOptedIn.value?.toBoolean() != true) {
        UseofTransitWalletbenefitsView()
    }
    // The gap is added only for an active wallet, so nothing is left behind when the status row
    // stands alone.
    if (isTransitWalletActive == true) Spacer(modifier = Modifier.height(16.dp))
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun SetupMyRaltevoCardScreenItem(
        screenState: MyRaltevoCardScreenState,
        currentPage: Int,
        scope: CoroutineScope,
        pagerState: PagerState
) {
    // The selected tab is drawn with the toolbar colour and dark blue text. The other tab is drawn
    // grey.
    val myCardTabColor = if (currentPage == 0) colorResource(R.color.colorToolbarIcons) else colorResource(R.color.grey5)
    val corporateCardTabColor = if (currentPage == 1) colorResource(R.color.colorToolbarIcons) else colorResource(R.color.grey5)
    val myCardTabTextColor = if (currentPage == 0) colorResource(R.color.iciciPrimeDarkBlue) else colorResource(R.color.grey1)
    val corporateCardTabTextColor = if (currentPage == 1) colorResource(R.color.iciciPrimeDarkBlue) else colorResource(R.color.grey1)

    // The tab row shows only when the card is not block-lost and either the physical card is
    // activated, not blocked-and-lost, has a card response and is not a voucher card, or the
    // digital card is not a voucher card. Because && binds tighter than ||, each side of the || is
    // one full condition.
    if (screenState.isCardBlockLost.value.not() && (screenState.isCardActivated.value && !screenState.isCardBlockedAndLost.value && screenState.cardResponse.value != null && screenState.udioCardResponse?.isVoucherCard == false || screenState.isDigitalCard.value && screenState.digitalCardResponse?.isVoucherCard == false)) {
        Row {
            Box(
                    modifier = Modifier
                            .clickable {
                                // animateScrollToPage suspends, so it must run in a coroutine. The
                                // tap handler itself cannot call it.
                                scope.launch {
                                    pagerState.animateScrollToPage(0)
                                }
                            }
                            .fillMaxWidth()
                            .weight(0.5f)
                            .wrapContentWidth(align = Alignment.CenterHorizontally)
                            .background(myCardTabColor)
                            .padding(10.dp)
            ) {
                Text(
                        text = stringResource(id = R.string.my_card),
                        style = TextStyle(
                                textAlign = TextAlign.Center,
                                fontSize = 16.sp,
                                color = myCardTabTextColor,
                                fontFamily = FontFamily(Font(R.font.rubik_regular))
                        )
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            Box(
                    modifier = Modifier
                            .clickable {
                                scope.launch {
                                    pagerState.animateScrollToPage(1)
                                }
                            }
                            .fillMaxWidth()
                            .weight(0.5f)
                            .wrapContentWidth(align = Alignment.CenterHorizontally)
                            .background(corporateCardTabColor)
                            .padding(12.dp)
            ) {
                Text(
                        text = stringResource(id = R.string.corporate_card),
                        style = TextStyle(
                                textAlign = TextAlign.Center,
                                fontSize = 16.sp,
                                color = corporateCardTabTextColor,
                                fontFamily = FontFamily(Font(R.font.rubik_regular))
                        )
                )
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
    }
    // Two pages exist only for a physical card that is activated, not block-lost, not
    // blocked-and-lost, has a card response and is not a voucher card, or for a digital card whose
    // response is not a voucher card. Otherwise only page 0 exists, and the corporate page is
    // never built.
    HorizontalPager(
            count = if (!screenState.isCardBlockLost.value && (screenState.isCardActivated.value && !screenState.isCardBlockedAndLost.value && screenState.cardResponse.value != null && screenState.udioCardResponse?.isVoucherCard==false) || screenState.isDigitalCard.value && screenState.digitalCardResponse?.isVoucherCard==false) 2 else 1,
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
    ) { page ->
        if (page == PaymentPageType.CORPORATE_CARD.value) {
            CorporateCard(
                    screenState.isCardBlockedAndLost.value,
                    screenState.isDigitalCard.value,
                    screenState.isCardActivated.value,
                    screenState.cardResponse.value,
                    screenState.udioCardResponse,
                    screenState.cardRenewalEligibilityResponse.value,
                    screenState.showProgress,
                    screenState.showToast,
                    screenState.showToastMsg,
            )
        } else {
            MyCard(
                    screenState.isCardBlockedAndLost.value,
                    screenState.isDigitalCard.value,
                    screenState.isCardActivated.value,
                    screenState.isCardRenewalEligible.value,
                    screenState.cardResponse.value,
                    screenState.udioCardResponse,
                    screenState.cardRenewalEligibilityResponse.value,
                    screenState.showProgress,
                    screenState.showToast,
                    screenState.showToastMsg,
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun SetupMyRaltevoCardScreenItem(
        screenState: MyRaltevoCardScreenState,
        pagerState: PagerState,
        context: Context,
        analyticsHelper: AnalyticsHelper,
        hideOrShowBottomSheet: ModalBottomSheetState,
        showBottomSheetScreen: (BottomSheetScreen) -> Unit,
        scope: CoroutineScope
) {
    // Actions show only after loading ends with a card response, for an activated or
    // renewal-eligible card that is not blocked-and-lost.
    if ((!screenState.showProgress.value && screenState.udioCardResponse != null) && (screenState.isCardActivated.value || screenState.isCardRenewalEligible.value) && !screenState.isCardBlockedAndLost.value) {
        Spacer(modifier = Modifier.height(24.dp))

        Text(
                text = stringResource(id = R.string.my_card),
                style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.rubik_medium)),
                        color = colorResource(id = R.color.darkGrey),
                        textAlign = TextAlign.Center,
                )
        )

        Spacer(modifier = Modifier.height(16.dp))
        // This reads the pager's live page at composition, not tabIndex, so the corporate flag
        // follows the pager even during a swipe.
        CardActionsView(
                isCorporateCard = pagerState.currentPage == PaymentPageType.CORPORATE_CARD.value,
                context = context,
                analyticsHelper = analyticsHelper,
                screenState = screenState,
                hideOrShowBottomSheet = hideOrShowBottomSheet,
                showBottomSheetScreen = showBottomSheetScreen,
                onUnblockCardClicked = {
                    if (it) scope.launch { hideOrShowBottomSheet.hide() }
                }
        )
    }
}

@Composable
private fun CompleteKycBannerView(context: Context?) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                    .background(color = colorResource(R.color.iciciPrimeSysBgDayBGrey), shape = RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, end = 16.dp, top = 12.dp, bottom = 16.dp)
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
        ) {
            val imgId = R.drawable.ic_sad
            Image(
                    painter = painterResource(id = imgId),
                    contentDescription = stringResource(id = R.string.app_name),
                    modifier = Modifier
                            .size(24.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))
            // context must not be null here, because the !! throws on null.
            Text(
                    text = context!!.getString(R.string.dp_not_optin_ncmc),
                    style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.rubik_medium)),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(id = R.color.black),
                    )
            )
        }
    }
}

@Composable
private fun UseofTransitWalletbenefitsView(
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                    .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(8.dp)
                    )
                    .background(color = colorResource(R.color.iciciPrimeDarkBlue), shape = RoundedCornerShape(8.dp))
                    .padding(start = 12.dp, end = 16.dp, top = 12.dp, bottom = 16.dp)
    ) {
        Row(
                modifier = Modifier.fillMaxWidth(),
        ) {
            val imgId = R.drawable.ic_information_icon
            Image(
                    painter = painterResource(id = imgId),
                    contentDescription = "Information Icon",
                    modifier = Modifier
                            .size(14.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))
            Text(
                    text = stringResource(id = R.string.use_of_trasit_wallet_benifits),
                    style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.rubik_medium)),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(id = R.color.white),
                    )
            )
        }

        Column(
                modifier = Modifier
                        .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                    text = if (isJSONService()) stringResource(id = R.string.trasit_ncmc_points_json) else stringResource(id = R.string.trasit_ncmc_points),
                    style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.rubik_normal)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(id = R.color.white),
                    )
            )

            // Padding on an empty Spacer acts as a 16 dp gap.
            Spacer(modifier = Modifier.padding(top = 16.dp))

            Text(
                    text = stringResource(id = R.string.getVouchers),
                    style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.rubik_normal)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(id = R.color.white),
                    )
            )
        }
    }
}

@Preview
@Composable
private fun Preview_TransitWalletBenefitsView() {
    Surface(
            content = {
                UseofTransitWalletbenefitsView()
            }
    )
}

@Preview
@Composable
private fun Preview_CompleteKycBannerView() {
    // The preview passes the composition's context, since the banner needs a non-null one.
    Surface(
            content = {
                CompleteKycBannerView(LocalContext.current)
            },
    )
}
