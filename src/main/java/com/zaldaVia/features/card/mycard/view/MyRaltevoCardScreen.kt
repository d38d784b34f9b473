/*
 * Builds a Compose card screen that shows a card face with maskable details, wallet and transit
 * balances, card setting options and modal bottom sheets. MyRaltevoCardScreen resolves its helpers
 * from Koin and creates one remembered MyRaltevoCardScreenState. It wraps SetupMyRaltevoCardScreen
 * in a ModalBottomSheetLayout whose content comes from a single currentBottomSheet value. Any part
 * that needs a sheet calls showBottomSheet, which stores the variant and then animates the sheet
 * open. A snapshotFlow collector resets that value to DefaultDialog whenever the sheet reaches
 * Hidden and runs a deferred navigation to the transaction limit screen; screen-state observers
 * and a resume observer are attached and detached together in one DisposableEffect.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.card.activateDigitalCard.CardActivationBottomSheetScreen
import com.zaldaVia.features.card.model.BGImages
import com.zaldaVia.features.card.model.CardSettingOption
import com.zaldaVia.features.card.model.CardSettingType
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.dhaniplus.ui.Tooltip
import com.zaldaVia.features.ncmc.view.dialog.NcmcConsentScreen
import com.zaldaVia.features.services.view.RBPSummaryBottomSheet
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.utils.ShowCommonInfoDialog
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.SuccessBottomSheetScreen
import com.zaldaVia.mobile.R
import com.zaldaVia.model.RaltevoCard
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isMinKycNeeded
import com.zaldaVia.utils.writeToClipboard
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Picks the sheet body from the BottomSheetScreen variant and passes that variant's fields
 * straight through. A null screen, DefaultDialog (the idle value the screen stores while no sheet
 * is open) or any other unlisted variant falls into the else branch, which draws only a 10f spacer
 * from ComposeUtils.heightSpacer.
 */
@Composable
fun CardBottomSheetContent(screen: BottomSheetScreen?) {
    when (screen) {
        is BottomSheetScreen.CardSuccessBottomSheet -> {
            // The dismiss time is fixed here at 3000L for every success sheet, whatever text or
            // callback the variant carries.
            SuccessBottomSheetScreen(
                screenTitle = screen.screenTitle,
                screenText = screen.screenText,
                dismissTime = 3000L,
                closeBottomSheet = screen.closeBottomSheet
            )
        }
        is BottomSheetScreen.CardActivationBottomSheet -> {
            CardActivationBottomSheetScreen(
                launchFrom = screen.launchFrom,
                distributor = screen.distributor,
                onActionCompleted = screen.onActionCompleted,
                closeBottomSheet = screen.closeBottomSheet,
                cardNumber = screen.cardNumber,
                cardUid = screen.cardUid,
                currentOrderCardType = screen.currentOrderCardType
            )
        }

        is BottomSheetScreen.SummaryBottomSheet -> {
            // The summary sheet takes the variant's onClose as its closeBottomSheet, so the
            // variant decides how the sheet is hidden.
            RBPSummaryBottomSheet(
                debitCardInfoResponse = screen.debitInfoResponse,
                onContinueClicked = screen.onContinueClicked,
                closeBottomSheet = screen.onClose
            )
        }

        is BottomSheetScreen.NCMCConsentBottomSheet -> {
            NcmcConsentScreen(
                cardUid = screen.cardUid,
                navUp = screen.onClose
            )
        }

        else -> ComposeUtils.heightSpacer(10f, Modifier)
    }
}

/**
 * One grid cell with an icon and a label. A click anywhere in the column passes the option's
 * cardSettingType string to onOptionClick. Only the SET_TRANSACTION_LIMIT option is dimmed, and
 * dimming does not block its click; the handler in CardViewSection decides what a click on an
 * inactive card does.
 */
@Composable
private fun CardSettingOptionItem(
    cardSettingOption: CardSettingOption,
    onOptionClick : (String) -> Unit,
    state: MyRaltevoCardScreenState,
    isForRaltevoCard: Boolean
){
    // Remembered with no keys, so the first result is kept for this item's lifetime even if state
    // or isForRaltevoCard later change; only its .value is read afterwards.
    val isCardActive = remember { if(isForRaltevoCard) state.isRaltevoCardActive else state.isCorporateCardActive }
    Column(
        modifier = Modifier
            .clickable {
                onOptionClick(cardSettingOption.cardSettingType)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = cardSettingOption.displayIcon),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .alpha(if(cardSettingOption.cardSettingType == CardSettingType.SET_TRANSACTION_LIMIT.type && !isCardActive.value) 0.5f else 1f)
        )
        Text(
            text = cardSettingOption.displayText,
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp, top = 8.dp)
                .alpha(if(cardSettingOption.cardSettingType == CardSettingType.SET_TRANSACTION_LIMIT.type && !isCardActive.value) 0.5f else 1f),
            color =  colorResource(id = R.color.black_heading_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Card settings section: heading plus a grid of options. isForRaltevoCard chooses whether the Raltevo
 * or the corporate card's active state drives the dimming.
 */
@Composable
private fun CardSettingViewComponent(
    cardSettingOptionList: ArrayList<CardSettingOption>,
    onOptionClick : (String) -> Unit,
    state: MyRaltevoCardScreenState,
    isForRaltevoCard: Boolean
){
    // An empty option list renders nothing at all, not even the settings heading.
    if(cardSettingOptionList.isNotEmpty()){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.profile_card_settings),
                modifier = Modifier.padding(start = 15.dp),
                color = colorResource(id = R.color.category_title),
                fontFamily = nunito600
            )

            // Lays the options out three per row; every cell gets the same state and the same
            // isForRaltevoCard flag, so all cells read the same card's active flag.
            PageGridItems(
                data = cardSettingOptionList,
                nColumns = 3,
                modifier = Modifier
                    .padding(top = 10.dp),
                itemContent = { item ->
                    CardSettingOptionItem(
                        cardSettingOption = item,
                        onOptionClick = onOptionClick,
                        state = state,
                        isForRaltevoCard = isForRaltevoCard
                    )
                }
            )
        }
    }
}

// Card view section: the card details, the activation and KYC actions, and the
// card setting options with their bottom sheets.
@Composable
internal fun CardViewSection(
    isForRaltevoCard: Boolean,
    context: Context,
    cardDetails: RaltevoCard?,
    cardSettingOptionList: ArrayList<CardSettingOption>,
    screenState: MyRaltevoCardScreenState,
    analyticsHelper: AnalyticsHelper,
    modalBottomSheetState: ModalBottomSheetState,
    showBottomSheet: (BottomSheetScreen) -> Unit,
    coroutineScope: CoroutineScope
) {
    // Koin lookup; the instance is used here only to read userPreferences for the full and minimum
    // KYC checks.
    val appUtils: AppUtils = get()

    Column(modifier = Modifier.fillMaxWidth()) {

        // Only the corporate card carries a label; the Raltevo card shows none.
        val cardLabel = if (isForRaltevoCard) "" else stringResource(R.string.corporate_card)

        // A null cardDetails turns every field into an empty string, and PhysicalCardView then
        // falls back to its placeholder strings for number, expiry and holder name.
        val cardType = cardDetails?.cardType ?: ""
        val name = cardDetails?.name ?: ""
        val cardNumber = cardDetails?.cardNumber ?: ""
        val expiryDate = cardDetails?.expiryDate ?: ""
        val cardUid = cardDetails?.cardUid ?: ""

        // Taken from the screen state's stored details for the chosen card rather than from the
        // cardDetails argument. True marks the card as a dummy, which hides both the copy and the
        // eye icons in PhysicalCardView.
        val isCardDetailsEmpty = if (isForRaltevoCard) screenState.raltevoCardDetails.value == null
        else screenState.corporateCardDetails.value == null

        // showMaskedDetails is the screen state's own MutableState, so the eye toggle inside the
        // card writes straight back into the shared state.
        PhysicalCardView(
            cardType = cardType,
            cardNumber = cardNumber,
            cardExpiry = expiryDate,
            cardUuid = cardUid,
            cardHolderName = name,
            showMaskedDetails = screenState.showMaskedDetails,
            cardName = cardLabel,
            isDummyCard = isCardDetailsEmpty,
            bgImages = screenState.udioCardResponse?.bgImages
        )

        // With no card, the screen shows an activate title and one tile instead of the settings
        // grid and the transaction history tile.
        if (cardDetails == null) {
            Text(
                text = stringResource(R.string.activate_card),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                color = colorResource(R.color.category_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = nunito700,
                textAlign = TextAlign.Center
            )

            OrderAndReceivedCardCommonView(
                painterResource(R.drawable.ic_card_blue),
                stringResource(R.string.activate_new_digital_card),
                stringResource(R.string.all_online_spend_text)
            ) {
                // Opens the activation sheet with the launch key "key_activate_digital_card" and
                // three positional nulls; both callbacks only hide the sheet, and the hidden-state
                // collector then clears the sheet content.
                showBottomSheet(
                    BottomSheetScreen.CardActivationBottomSheet(
                        "key_activate_digital_card",
                        null, null, null,
                        onActionCompleted = { coroutineScope.launch { modalBottomSheetState.hide() } },
                        closeBottomSheet = { coroutineScope.launch { modalBottomSheetState.hide() } }
                    )
                )
            }
        } else {
            // The physical card prompt appears only for a digital Raltevo card, never for a
            // corporate card.
            if (screenState.isDigitalCard.value && isForRaltevoCard) {
                // hasOrderedCard true selects the plastic card title; false or a null response
                // selects the physical card title.
                val buttonText = if (screenState.udioCardResponse?.hasOrderedCard == true) {
                    stringResource(R.string.activate_your_plastic_card_title)
                } else {
                    stringResource(R.string.activate_your_physical_card)
                }

                StoreCommonFullButton(
                    Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                    buttonText,
                    isButtonEnabled = true
                ) {
                    // The cast requires context to be a DashboardActivity and throws
                    // ClassCastException otherwise. When full KYC is needed, the KYC sheet flag is
                    // raised instead of navigating; otherwise the action screen opens with the
                    // current card response.
                    if (isFullKycNeeded(appUtils.userPreferences)) {
                        (context as DashboardActivity).showKycBottomSheet.value = true
                    } else {
                        AppNav.ActionOnCardScreen.navigate(context, screenState.udioCardResponse)
                    }
                }

                // ncmcEnabled must be exactly true; null counts as false. This banner's action
                // checks only minimum KYC, unlike the physical card button, and navigates with the
                // extra "activate_transit_wallet".
                if (screenState.udioCardResponse?.ncmcEnabled == true) {
                    MyCardBannerView(
                        stringResource(R.string.activate_card_for_transit_wallet_title),
                        stringResource(R.string.activate_now).uppercase(Locale.ROOT)
                    ) {
                        if (isMinKycNeeded(appUtils.userPreferences)) {
                            (context as DashboardActivity).showKycBottomSheet.value = true
                        } else {
                            AppNav.ActionOnCardScreen.navigate(
                                context,
                                screenState.udioCardResponse,
                                "activate_transit_wallet"
                            )
                        }
                    }
                }
            }

            // Dispatches on the option's type string; a type that matches none of the three
            // branches does nothing.
            CardSettingViewComponent(
                cardSettingOptionList,
                { type ->
                    when (type) {
                        CardSettingType.SET_TRANSACTION_LIMIT.type -> {
                            // Read at click time through .value, so this check follows the current
                            // active flag, while the grid cells dim from the value they remembered
                            // on first composition.
                            val isCardActive = if (isForRaltevoCard) screenState.isRaltevoCardActive.value
                            else screenState.isCorporateCardActive.value
                            // An inactive card raises showActivateCardConfirmationDialog. That
                            // dialog's Yes button updates the card status and sets
                            // navigateToSetTransactionLimitScreen, so the limit screen opens only
                            // after the sheet next reaches Hidden.
                            if (isCardActive) {
                                if (isFullKycNeeded(appUtils.userPreferences)) {
                                    (context as DashboardActivity).showKycBottomSheet.value = true
                                } else {
                                    // The analytics event "payment limits" is sent only on the
                                    // path that actually navigates, not when the KYC sheet is
                                    // shown instead.
                                    analyticsHelper.trackClickOnMeScreenItem("payment limits")
                                    (context as DashboardActivity).navigateTo(AppNav.SetTransactionLimitScreen)
                                }
                            } else {
                                screenState.showActivateCardConfirmationDialog.value = true
                            }
                        }
                        CardSettingType.BLOCK_CARD.type -> {
                            // Only raises the confirmation dialog; the block itself runs from that
                            // dialog's positive button.
                            screenState.showBlockCardConfirmationDialog.value = true
                        }
                        CardSettingType.RESET_PIN.type -> {
                            if (isFullKycNeeded(appUtils.userPreferences)) {
                                (context as DashboardActivity).showKycBottomSheet.value = true
                            } else {
                                // The uid always comes from the Raltevo card details in screen
                                // state, even when isForRaltevoCard is false; it is an empty
                                // string when those details are null.
                                val mCardUid = screenState.raltevoCardDetails.value?.cardUid ?: ""

                                // Same activation sheet as above, launched with the key
                                // "key_transaction_pin" and the uid as its first positional value.
                                showBottomSheet(
                                    BottomSheetScreen.CardActivationBottomSheet(
                                        "key_transaction_pin",
                                        mCardUid, null, null,
                                        onActionCompleted = { coroutineScope.launch { modalBottomSheetState.hide() } },
                                        closeBottomSheet = { coroutineScope.launch { modalBottomSheetState.hide() } }
                                    )
                                )
                            }
                        }
                    }
                },
                screenState,
                isForRaltevoCard
            )

            // The corporate flag is the negation of isForRaltevoCard. The corporate wallet balance
            // is passed on both pages, and the tile hands both values to its click action.
            TransactionHistoryTile(
                Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                screenState.corporateWalletBalance.value,
                !isForRaltevoCard
            )
        }
    }
}

/*
Shows a banner with a title followed by an underlined action; tapping the text runs the callback
 */
@Composable
internal fun MyCardBannerView(title: String,action: String,onActionClicked: () -> Unit){
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 15.dp, bottom = 15.dp)
        .background(colorResource(R.color.complete_kyc_banner_color)),
        verticalAlignment = Alignment.CenterVertically) {

        // Example: title "Use transit" and action "ACTIVATE NOW" give "Use transit ACTIVATE NOW",
        // where only the action part has the brand colour and the underline.
        val annotatedText = buildAnnotatedString {
            append(title)
            append(" ")
            withStyle(style = SpanStyle(color = colorResource(R.color.raltevo_brand_color),
                textDecoration = TextDecoration.Underline)){
                append(action)
            }
        }

        // The click modifier sits on the whole Text, so tapping the title part also runs
        // onActionClicked, not just the underlined action.
        Text(
            text = annotatedText,
            modifier = Modifier
                .padding(start = 22.dp, top = 12.dp, end = 22.dp, bottom = 12.dp)
                .clickable { onActionClicked.invoke() },
            color = colorResource(R.color.complete_kyc_text_color),
            fontWeight = FontWeight.Medium,
            fontFamily = nunito600, style = TextStyle(fontSize = 12.sp, lineHeight = 20.sp))
    }
}

// Draws the transit wallet balance card, with its amount, label, tooltip and action button.
@Composable
fun MyCardTransitBalanceView(isTransitWalletActive:Boolean?, amount: String, description: String, onButtonClicked:()->Unit) {
    Surface(
        modifier = Modifier.padding(15.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, colorResource(R.color.transit_strock_color))
    ) {
        Row (Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.transit_background_color)), verticalAlignment = Alignment.CenterVertically){

            Column {

                Text(
                    text = amount,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 6.dp),
                    color = colorResource(id = R.color.category_title),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fonts,
                    style = TextStyle(
                        fontSize = 20.sp)
                )
                Row{

                    Text(
                        text = stringResource(R.string.transit_wallet_balance),
                        modifier = Modifier
                            .padding(start = 15.dp, top = 3.dp, bottom = 10.dp),
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700,
                        style = TextStyle(
                            fontSize = 12.sp)
                    )
                    Box () {
                        // Tooltip visibility is local to this box. It survives recomposition but
                        // resets to false when the view leaves composition.
                        val toolTipLabelState = remember { mutableStateOf(false) }
                        // Keyed on the state object, so the toggle lambda keeps the same instance
                        // across recompositions; each call flips the value, and a second tap hides
                        // the tooltip again.
                        val onToolTipClick = remember(toolTipLabelState) {
                            {
                                toolTipLabelState.value = !toolTipLabelState.value
                            }
                        }
                       Image(
                            painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(onClick = onToolTipClick)
                                .padding(4.dp)
                        )
                        // Tooltip is handed the same MutableState the icon toggles, so a tap on
                        // the icon flips its visibility.
                        Tooltip(toolTipLabelState, 4000) {
                            Text(
                                text = description,
                                color = colorResource(id = R.color.white_text),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = nunito700,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }

            Row (horizontalArrangement = Arrangement.End,modifier = Modifier
                .fillMaxWidth()
                .padding(end = 18.dp)){

                // A null isTransitWalletActive renders no button. True shows DETAILS and false
                // shows ACTIVATE NOW, but both call the same onButtonClicked, so the caller must
                // tell the two cases apart itself.
                isTransitWalletActive?.let {
                   // Remembered with onButtonClicked as key, so a new wrapper is made only when
                   // the caller passes a different callback.
                   val onButtonClick = remember(onButtonClicked) {{
                             onButtonClicked()
                    }}
                    Text(
                        text = stringResource(if(isTransitWalletActive) R.string.details else
                            R.string.activate_now).uppercase(),
                        modifier = Modifier
                            .clickable(onClick = onButtonClick)
                            .wrapContentWidth()
                            .padding(5.dp),
                        color = colorResource(id = R.color.raltevo_brand_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline)
                    )
                }
            }
        }

    }
}

/**
 * Wallet balance strip with only the bottom corners rounded (10.dp) and square top corners. The
 * amount is the caller's preformatted string. The info icon and tooltip appear only when
 * ncmcEnabled is true, and the Add Money button appears only when showAddMoney is true.
 */
@Composable
internal fun MyCardWalletBalanceView(
    showAddMoney: Boolean,
    ncmcEnabled: Boolean,
    amount: String,
    subTitleText: String,
    description: String,
    onButtonClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topEnd = 0.dp,
                    topStart = 0.dp,
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp
                )
            )
            .background(color = colorResource(R.color.bill_payment_wallet))
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = amount,
                color = colorResource(id = R.color.category_title),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fonts,
                style = TextStyle(fontSize = 30.sp)
            )

            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = subTitleText,
                    modifier = Modifier.padding(top = 3.dp),
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontWeight = FontWeight.Bold,
                    fontFamily = nunito700,
                    style = TextStyle(fontSize = 12.sp)
                )
                if (ncmcEnabled) {
                    Box {
                        // Same local toggle pattern as the transit view: each tap on the icon
                        // flips visibility, and the state resets when the box leaves composition.
                        val tooltip1 = remember { mutableStateOf(false) }
                        Image(
                            modifier = Modifier.clickable {
                                tooltip1.value = !tooltip1.value
                            }.padding(4.dp),
                            painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                            contentDescription = null,
                        )
                        Tooltip(tooltip1, 4000L) {
                            Text(
                                text = description,
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = nunito400,
                            )
                        }
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {

            // With showAddMoney false, the end row stays empty but still fills the remaining
            // width.
            if (showAddMoney)
                Button(
                    onClick = {
                        onButtonClicked()
                    },
                    modifier = Modifier
                        .height(35.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.store_cta),
                        disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
                    ),
                ) {
                    AddMoneyButtonLabel()
                }
        }
    }
}

/**
 * Card screen: resolves its view model and helpers, wires up the screen state and effects,
 * and hosts the modal bottom sheet around the card content.
 */
@Composable
fun MyRaltevoCardScreen(
    onBackPressed: () -> Unit,
    scrollToPageIndex: Int = 0,
    udioCardResponse: GetCardResponse? = null,
    saveStateHandle: SavedStateHandle? = null,
    myCardViewModel: MyCardViewModel = koinViewModel(),
) {
    // The context is cast to DashboardActivity in several callbacks below, so this screen must be
    // hosted in that activity.
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val coroutineScope = rememberCoroutineScope()
    val appUtils = get<AppUtils>()
    val authUtil = get<ScreenLockAuthUtil>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()

    // Starts hidden; only showBottomSheet opens it, and the individual sheets' callbacks hide it.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )

    // Plain remember, not saveable, so after a configuration change the sheet content falls back
    // to DefaultDialog.
    var currentBottomSheet: BottomSheetScreen by remember { mutableStateOf(BottomSheetScreen.DefaultDialog) }

    // The variant is stored before show() is launched, so the sheet opens with the new content
    // already in place. show() suspends while it animates, so it runs in the composition's
    // coroutine scope.
    val showBottomSheet: (BottomSheetScreen) -> Unit = { screen ->
        currentBottomSheet = screen
        coroutineScope.launch { modalBottomSheetState.show() }
    }

    // Saved across configuration changes. An empty string means no status message is pending.
    val cardStatusChangeDisplayMessage = rememberSaveable { mutableStateOf("") }
    // Set by the activation confirmation dialog and consumed only by the hidden-sheet collector,
    // which clears it before navigating.
    val navigateToSetTransactionLimitScreen = remember { mutableStateOf(false) }

    // Reads "consent_success" with a default of false. Without a SavedStateHandle the value is
    // null, so the consent effect below never opens a sheet.
    val onConsentSuccess =
        saveStateHandle?.getStateFlow("consent_success", false)?.collectAsStateWithLifecycle()?.value

    // Keyed on the message state, so screenState gets a stable callback. It is passed in as
    // activityFinisher, and its only effect here is to store the message, which the message effect
    // turns into a success sheet.
    val onMessageUpdate: (String) -> Unit = remember(cardStatusChangeDisplayMessage) {
        { message ->
            cardStatusChangeDisplayMessage.value = message
        }
    }

    // Built once for this composition, so later changes to udioCardResponse or the other arguments
    // do not rebuild the state.
    val screenState = rememberRaltevoCardScreenState(
        context = context,
        response = udioCardResponse,
        appUtils = appUtils,
        retrofitUtils = retrofitUtils,
        viewModel = myCardViewModel,
        analyticsHelper = analyticsHelper,
        activityFinisher = onMessageUpdate,
    )

    // Keyed on the flag's value. It resets "consent_success" to false before showing the NCMC
    // consent sheet, so one success opens exactly one sheet; the restart caused by that reset sees
    // false and does nothing.
    LaunchedEffect(onConsentSuccess) {
        if (onConsentSuccess == true) {
            saveStateHandle?.set("consent_success", false)
            showBottomSheet.invoke(
                BottomSheetScreen.NCMCConsentBottomSheet(
                    screenState.raltevoCardDetails.value?.cardUid ?: "",
                    onClose = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }

    // A non-empty message opens a success sheet with an empty title. The hidden-sheet collector
    // clears the message to "", so the same text set again later triggers a new sheet. Example:
    // "Card blocked" opens the sheet; on hide the key becomes "" and the rerun does nothing.
    LaunchedEffect(cardStatusChangeDisplayMessage.value) {
        if (cardStatusChangeDisplayMessage.value.isNotEmpty()) {
            showBottomSheet.invoke(
                BottomSheetScreen.CardSuccessBottomSheet(
                    "",
                    screenText = cardStatusChangeDisplayMessage.value,
                    closeBottomSheet = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }
    // The observer runs on every ON_RESUME. Because a new lifecycle observer receives the events
    // up to the current state, it also fires right after being added when the screen is already
    // resumed. Each resume both asks for screen-lock auth and refreshes the balance.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(
                    activity = context as DashboardActivity,
                    authResults = ScreenLockAuthListener(context),
                )
                myCardViewModel.getBalance()
            }
        }

        // The screen-state observers are attached here and detached in onDispose, paired with the
        // lifecycle observer, so both live exactly as long as this effect.
        screenState.initObserver()
        lifecycle.addObserver(observer)
        onDispose {
            screenState.removeObserver()
            lifecycle.removeObserver(observer)
        }
    }

    // The flag is cleared before the sheet is shown, so setting it to true again later restarts
    // this effect and opens a new sheet with the current successBottomSheetMessage.
    LaunchedEffect(screenState.showSuccessBottomSheet.value) {
        if (screenState.showSuccessBottomSheet.value) {
            screenState.showSuccessBottomSheet.value = false
            showBottomSheet.invoke(
                BottomSheetScreen.CardSuccessBottomSheet(
                    "",
                    screenText = screenState.successBottomSheetMessage.value,
                    closeBottomSheet = {
                        coroutineScope.launch { modalBottomSheetState.hide() }
                    },
                ),
            )
        }
    }

    // Resets the sheet and its pending message once the sheet has been hidden
    LaunchedEffect(modalBottomSheetState) {
        // snapshotFlow emits the starting value and then only changes, so this body runs once at
        // start and again each time the sheet settles at Hidden. A pending navigation therefore
        // waits until some sheet has been shown and hidden. Example: Yes on the activation dialog
        // sets the flag; when the next sheet closes, the flag is cleared and the limit screen
        // opens.
        snapshotFlow { modalBottomSheetState.currentValue }
            .collect { state ->
                if (state == ModalBottomSheetValue.Hidden) {
                    currentBottomSheet = BottomSheetScreen.DefaultDialog
                    cardStatusChangeDisplayMessage.value = ""
                    if (navigateToSetTransactionLimitScreen.value) {
                        navigateToSetTransactionLimitScreen.value = false
                        (context as DashboardActivity).navigateTo(AppNav.SetTransactionLimitScreen)
                    }
                }
            }
    }

    // The sheet body reads currentBottomSheet on each recomposition, so a variant stored by
    // showBottomSheet appears without further wiring.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetContent = {
            CardBottomSheetContent(screen = currentBottomSheet)
        },
    ) {
        // The main content gets the sheet state, the showBottomSheet callback and the shared
        // navigation flag rather than owning any sheet logic of its own.
        SetupMyRaltevoCardScreen(
            context = context,
            scrollToPageIndex = scrollToPageIndex,
            scope = coroutineScope,
            hideOrShowBottomSheet = modalBottomSheetState,
            screenState = screenState,
            analyticsHelper = analyticsHelper,
            appUtils = appUtils,
            onBackIconClicked = onBackPressed,
            showBottomSheetScreen = showBottomSheet,
            navigateToSetTransactionLimitScreen = navigateToSetTransactionLimitScreen,
        )
    }
}

/**
 * Draws the card face: a remote background image with text rows laid over it. showMaskedDetails
 * true hides the number's middle groups, the expiry and the CVV; false reveals them and may
 * trigger a CVV fetch. isDummyCard hides both action icons.
 */
@Composable
fun PhysicalCardView(
    modifier: Modifier = Modifier,
    cardType: String,
    cardNumber: String,
    cardExpiry: String,
    cardUuid : String,
    cardHolderName: String,
    showMaskedDetails: MutableState<Boolean>,
    cardName: String? = "",
    isDummyCard: Boolean = false,
    bgImages: BGImages? = null,
) {
    val context = LocalContext.current
    // The lowercased density name becomes a path segment of the background image URL.
    val deviceDensity = DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)
    // Resolved here through koinViewModel(); the CVV shown on the card is both read from and
    // requested through this instance.
    val viewModel: MyCardViewModel = koinViewModel()

    // Metal is matched case-insensitively and needs both baseUrl and metal; otherwise blue is used
    // when baseUrl and blue exist; otherwise the model is an empty string. Example: baseUrl B,
    // density D and metal M give "B/D/M".
    val imageUrl =
        if (cardType.equals("metal", true) && !bgImages?.baseUrl.isNullOrEmpty() && !bgImages?.metal.isNullOrEmpty()) {
            "${bgImages?.baseUrl}/$deviceDensity/${bgImages?.metal}"
        } else if (!bgImages?.baseUrl.isNullOrEmpty() && !bgImages?.blue.isNullOrEmpty()) {
            "${bgImages?.baseUrl}/$deviceDensity/${bgImages?.blue}"
        } else ""

    // The rows are placed at fixed top offsets (20, 102, 135 and 165 dp) over the image, not sized
    // relative to it.
    Box(modifier = modifier.padding(horizontal = 15.dp)) {
        RaltevoImage(
            modifier = Modifier.fillMaxWidth(),
            model = imageUrl,
            placeholder = R.drawable.ic_feed_place_holder,
            error = R.drawable.ic_feed_place_holder
        )
        Text(
            text = cardName.orEmpty(),
            modifier = Modifier.padding(start = 35.dp, top = 20.dp),
            color = colorResource(R.color.card_service_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunito700
        )

        Row(
            modifier = Modifier.padding(top = 102.dp, start = 35.dp, end = 25.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: "1234567812345678" shows as the card_number_format filled with "1234", the
            // placeholder twice and "5678" when masked, and with "1234", "5678", "1234", "5678"
            // when revealed.
            val displayNumber = if (showMaskedDetails.value)
                (getMaskedCardNumber(context, cardNumber)).ifEmpty { stringResource(R.string.masked_dummy_card_number) }
            else
                getCardNumber(context, cardNumber).ifEmpty { stringResource(R.string.masked_dummy_card_number) }

            Text(
                text = displayNumber,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
                fontFamily = nunito700
            )

            // The copy icon appears only for a real card while the flag is true.
            if (!isDummyCard && showMaskedDetails.value) {
                Image(
                    painter = painterResource(id = R.drawable.ic_copy_white),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Copies the full unmasked card number. Only a successful copy gives a 50
                        // vibration and the copied popup, and the popup needs context to be a
                        // DashboardActivity.
                        val isCopied = writeToClipboard(context, cardNumber)
                        if (isCopied) {
                            DeviceUtils.vibrateDevice(context, 50)
                            DialogUtils.showBottomPopUp(
                                context as DashboardActivity,
                                context.getString(R.string.card_number_copied)
                            )
                        }
                    }
                )
            }

        }

        Row(
            modifier = Modifier.padding(top = 135.dp, start = 35.dp, end = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.card_expiry),
                color = parseColor("#B3FFFFFF"),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = nunito700
            )

            // The masked state always shows the star string; the revealed state shows the real
            // expiry or the stars when it is empty.
            val expiry = if (showMaskedDetails.value) stringResource(R.string.mm_yy_star)
            else cardExpiry.ifEmpty { stringResource(R.string.mm_yy_star) }

            Text(
                text = expiry,
                modifier = Modifier.padding(start = 5.dp),
                color = colorResource(R.color.white),
                fontSize = 12.sp
            )

            Text(
                text = stringResource(R.string.cvv),
                modifier = Modifier.padding(start = 25.dp),
                color = parseColor("#B3FFFFFF"),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = nunito700
            )

            // observeAsState is called only in the revealed branch, so the LiveData is observed
            // only while details are shown. Stars appear until a CVV has arrived.
            val cvv = if (showMaskedDetails.value) stringResource(R.string.three_star)
            else viewModel.cardCvv.observeAsState().value?.second?.cvv.orEmpty()
                .ifEmpty { stringResource(R.string.three_star) }

            Text(
                text = cvv,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                color = colorResource(R.color.white),
                fontSize = 12.sp
            )

            if (!isDummyCard) {
                val icon =
                    if (showMaskedDetails.value) R.drawable.ic_eye_hide_white
                    else R.drawable.ic_eye_show_white

                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // newValue false means the details are about to be revealed.
                        val newValue = !showMaskedDetails.value
                        // Fetch the CVV when revealing details, unless it is already loaded for this card
                        if (!newValue && cardUuid.isNotEmpty()) {
                            val savedValue = viewModel.cardCvv.value
                            val oldValue = savedValue?.second?.cvv
                            // Example: if cardCvv holds uid "A" with cvv "123" and this card is
                            // "A", nothing is fetched; for card "B", or when no CVV is stored,
                            // getCardCvv runs.
                            if (oldValue.isNullOrEmpty()) {
                                viewModel.getCardCvv(cardUuid)
                            } else if (cardUuid != viewModel.cardCvv.value?.first) {
                                viewModel.getCardCvv(cardUuid)
                            }
                        }
                        // The toggle applies at once; the fetched CVV arrives later through the
                        // LiveData, so stars show until then.
                        showMaskedDetails.value = newValue
                    }
                )
            }

        }

        // A blank holder name shows the masked placeholder; any other name is uppercased.
        Text(
            text = cardHolderName.uppercase().ifEmpty { stringResource(R.string.masked_card_holder_name) },
            modifier = Modifier.padding(top = 165.dp, start = 35.dp),
            color = colorResource(R.color.white),
            fontSize = 13.sp
        )

    }
}

/**
 * Screen body: a pager whose page 0 is the personal card and page 1 the corporate card, as the
 * title and the blockCard(tabIndex == 1) flag show. It also owns the block and activation
 * confirmation dialogs, both fed from screen state flags.
 */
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

    val pagerState = rememberPagerState(
            initialPage = scrollToPageIndex
    )
    // Page read once per composition; the lambdas below keep this value
    val tabIndex = pagerState.currentPage

    // Runs whenever the page changes. Page 0 gets the my-card title and any other index gets the
    // corporate title.
    LaunchedEffect(tabIndex) {
        screenState.screenTitle.value = if (tabIndex == 0) context.getString(R.string.my_card_title) else context.getString(R.string.my_corporate_card)
    }

    // stickyHeader keeps the header pinned while the items scroll; it is the reason for the
    // ExperimentalFoundationApi opt-in.
    LazyColumn(
            modifier = Modifier
                    .fillMaxWidth()
    ) {
        stickyHeader {
            MyRaltevoCardStickyHeader(
                    tabIndex,
                    screenState,
                    onBackIconClicked,
                    appUtils,
                    context
            )
        }

        item {
            WalletBalanceItem(
                    tabIndex,
                    screenState,
                    analyticsHelper,
                    appUtils,
                    context
            )
        }

        // Yields null when the transit balance does not apply, true only for a status equal to
        // exactly "active", and false for any other status or a null body.
        val isTransitBalanceNeeded = screenState.transitBalanceResponse.value.first
        val isTransitBalanceStatus = if (isTransitBalanceNeeded) {
            screenState.transitBalanceResponse.value.second?.status == "active"
        } else {
            null
        }

        // The transit item appears only on page 0, only when ncmcEnabled is true, and only for a
        // non-digital card.
        if (tabIndex == 0 && screenState.udioCardResponse?.ncmcEnabled == true && screenState.isDigitalCard.value.not()) {
            item {
                TransitWalletBalanceItem(
                        isTransitBalanceStatus,
                        screenState,
                        context,
                        appUtils
                )
            }
        }
        // This check ignores tabIndex, so the KYC banner shows on either page once NCMC is
        // enabled, transit status is active, the card is not digital and full KYC is still needed.
        if (screenState.udioCardResponse?.ncmcEnabled == true && isTransitBalanceStatus == true && screenState.isDigitalCard.value.not() && isFullKycNeeded(appUtils.userPreferences)) {
            item {
                CompleteKycBannerView(context)
            }
        }

        // TabRowItemContent returns a function that is invoked here with the item's LazyItemScope
        // receiver.
        item { TabRowItemContent(screenState, tabIndex, scope, pagerState).invoke(this) }

        // The pager content gets the sheet state and showBottomSheetScreen, so its pages can open
        // sheets through the same single sheet host.
        item { PagerItemContent(screenState, pagerState, context, analyticsHelper, hideOrShowBottomSheet, showBottomSheetScreen, scope).invoke(this) }

        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // The message depends on the page, and the positive button passes tabIndex == 1 as the
    // corporate flag. Cancel does nothing beyond what ShowCommonInfoDialog does itself.
    ShowCommonInfoDialog(
            showDialog = screenState.showBlockCardConfirmationDialog,
            title = stringResource(id = R.string.lost_your_raltevo_pay_card_block_it_now),
            message = if (tabIndex == 0) stringResource(id = R.string.lost_card_msg) else stringResource(id = R.string.lost_corporate_card_msg),
            positiveButtonText = stringResource(id = R.string.confirm).uppercase(),
            onPositiveButtonClicked = { screenState.blockCard(tabIndex == 1) },
            negativeButtonText = stringResource(id = R.string.cancel).uppercase(),
            onNegativeButtonClicked = {}
    )

    // Yes updates the card status and only then raises the navigation flag; the navigation itself
    // waits for the sheet collector.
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

/**
 * Static KYC notice. context must be non-null, because the !! throws NullPointerException
 * otherwise.
 */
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

/**
 * Static information card with a title row and two text lines. It takes no parameters or state,
 * and every string and colour comes from resources.
 */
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
                    text = stringResource(id = R.string.trasit_ncmc_points),
                    style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.rubik_normal)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            color = colorResource(id = R.color.white),
                    )
            )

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
    // Preview host with no card data; the benefits card needs nothing from a screen state.
    Surface(
            content = {
                UseofTransitWalletbenefitsView()
            }
    )
}

@Preview
@Composable
private fun Preview_CompleteKycBannerView() {
    // Passes LocalContext so the non-null assertion inside the banner holds in the preview.
    Surface(
            content = {
                CompleteKycBannerView(LocalContext.current)
            },
    )
}

/**
 * Tile that opens transaction history. The default balance is 0.0 and the default is the
 * non-corporate history.
 */
@Composable
private fun TransactionHistoryTile(
    modifier: Modifier = Modifier,
    corporateWalletBalance: Double = 0.0,
    isCorporateTransaction: Boolean = false
) {
    // The cast requires the composition's context to be a DashboardActivity.
    val activity = LocalContext.current as DashboardActivity
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(size = 10.dp),
        backgroundColor = "#EFF3FE".parseColor(),
        elevation = 0.dp,
        border = BorderStroke(
            width = 0.8.dp,
            color = "#1A7D7D7D".parseColor()
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = TransactionHistoryClickAction(activity, isCorporateTransaction, corporateWalletBalance))
                .padding(horizontal = 12.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_wallet_blue),
                contentDescription = ""
            )

            Text(
                text = stringResource(R.string.transaction_history),
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )

            Text(
                text = stringResource(R.string.view_all),
                color = "#5B86F2".parseColor(),
                fontSize = 11.sp,
                fontFamily = Nunito600
            )
        }
    }
}

/**
 * Needs at least 16 characters, otherwise it returns the dummy masked number. It takes three
 * groups of four from the start plus the last four. Example: for 19 digits "1234567890123456789"
 * the groups are "1234", "5678", "9012" and "6789", and characters 12 to 14 are not shown.
 */
private fun getCardNumber(context: Context, cardNumber: String): String {
    return if (cardNumber.length >= 16) {
        val a1 = cardNumber.substring(0, 4)
        val a2 = cardNumber.substring(4, 8)
        val a3 = cardNumber.substring(8, 12)
        val last4 = cardNumber.substring(cardNumber.length - 4)
        String.format(context.getString(R.string.card_number_format), a1, a2, a3, last4)
    } else {
        context.getString(R.string.masked_dummy_card_number)
    }
}

/**
 * Null, empty or shorter than 16 characters gives the dummy masked number; anything longer uses
 * the same 16-character rule as getCardNumber.
 */
private fun getMaskedCardNumber(context: Context, cardNumber: String? = ""): String {
    val mask = context.getString(R.string.card_placeholder)
    val finalMaskedCardNumber: String
    if (!cardNumber.isNullOrEmpty() && cardNumber.length >= 16) {
        // only the first 4 and the last 4 digits stay visible
        val a1 = cardNumber.substring(0, 4)
        val last4 = cardNumber.substring(cardNumber.length - 4)
        // The placeholder string fills both middle slots of the same format, so masked and
        // unmasked numbers share one layout.
        finalMaskedCardNumber =
            String.format(
                context.getString(R.string.card_number_format),
                a1,
                mask,
                mask,
                last4
            )
    } else {
        finalMaskedCardNumber = context.getString(R.string.masked_dummy_card_number)
    }
    return finalMaskedCardNumber
}

/**
 * Plain remember with no keys, so the state is built once per composition lifetime and later
 * arguments are ignored. It is not saveable, so a configuration change builds a fresh state.
 */
@Composable
private fun rememberRaltevoCardScreenState(
    context: Context,
    response: GetCardResponse?,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils,
    viewModel: MyCardViewModel,
    analyticsHelper: AnalyticsHelper,
    activityFinisher: (String) -> Unit
): MyRaltevoCardScreenState {
    return remember {
        MyRaltevoCardScreenState(
            context = context,
            udioCardResponse = response,
            appUtils = appUtils,
            retrofitUtils = retrofitUtils,
            myCardViewModel = viewModel,
            analyticsHelper = analyticsHelper,
            onCardStatusChanged = activityFinisher
        )
    }
}
