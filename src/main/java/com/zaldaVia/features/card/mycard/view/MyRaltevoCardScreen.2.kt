package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.card.model.CardSettingOption
import com.zaldaVia.features.card.model.CardSettingType
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.model.RaltevoCard
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded
import com.zaldaVia.utils.isMinKycNeeded
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

// Card view section: the card details, the activation and KYC actions, and the
// card setting options with their bottom sheets.
@Composable
private fun CardViewSection(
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
    val appUtils: AppUtils = get()

    Column(modifier = Modifier.fillMaxWidth()) {

        // Only the corporate card carries a label; the Raltevo card shows none.
        val cardLabel = if (isForRaltevoCard) "" else stringResource(R.string.corporate_card)

        // A null card maps every field to an empty string, so PhysicalCardView always receives
        // non-null values.
        val cardType = cardDetails?.cardType ?: ""
        val name = cardDetails?.name ?: ""
        val cardNumber = cardDetails?.cardNumber ?: ""
        val expiryDate = cardDetails?.expiryDate ?: ""
        val cardUid = cardDetails?.cardUid ?: ""

        // Emptiness is read from the screen state, not from the cardDetails argument, so it can
        // disagree with the null check below if the two fall out of step.
        val isCardDetailsEmpty = if (isForRaltevoCard) screenState.raltevoCardDetails.value == null
        else screenState.corporateCardDetails.value == null

        PhysicalCardView(
            cardType = cardType,
            cardNumber = cardNumber,
            expiryDate = expiryDate,
            cardUid = cardUid,
            name = name,
            showMaskedDetails = screenState.showMaskedDetails,
            cardLabel = cardLabel,
            isCardDetailsEmpty = isCardDetailsEmpty,
            bgImages = screenState.udioCardResponse?.bgImages
        )

        // With no card, the only action offered is activating a digital card. Settings and history
        // are not shown.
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
                // Both callbacks only hide the sheet, so closing and completing behave the same
                // from this screen.
                showBottomSheet(
                    BottomSheetScreen.CardActivationBottomSheet(
                        "key_activate_digital_card",
                        null, null, null, null,
                        { coroutineScope.launch { modalBottomSheetState.hide() } },
                        { coroutineScope.launch { modalBottomSheetState.hide() } }
                    )
                )
            }
        } else {
            // The physical card prompt appears only for a digital Raltevo card, never for a
            // corporate card.
            if (screenState.isDigitalCard.value && isForRaltevoCard) {
                // A null response or null flag counts as not ordered.
                val buttonText = if (screenState.udioCardResponse?.hasOrderedCard == true) {
                    stringResource(R.string.activate_your_plastic_card_title)
                } else {
                    stringResource(R.string.activate_your_physical_card)
                }

                StoreCommonFullButton(
                    Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                    buttonText,
                    isEnabled = true
                ) {
                    // Activating the physical card requires full KYC, while the transit wallet
                    // below only requires minimum KYC. The cast assumes the composable is hosted
                    // in DashboardActivity and throws otherwise.
                    if (isFullKycNeeded(appUtils.userPreferences)) {
                        (context as DashboardActivity).showKycBottomSheet.value = true
                    } else {
                        AppNav.ActionOnCardScreen.navigate(context, screenState.udioCardResponse)
                    }
                }

                // A null response or null flag hides the transit wallet banner.
                if (screenState.udioCardResponse?.ncmcEnabled == true) {
                    MyCardBannerView(
                        stringResource(R.string.activate_card_for_transit_wallet_title),
                        stringResource(R.string.activate_now).uppercase(Locale.ROOT)
                    ) {
                        // Only minimum KYC is checked here, so a user can reach transit wallet
                        // activation without full KYC.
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

            CardSettingViewComponent(
                cardSettingOptionList,
                { type ->
                    when (type) {
                        CardSettingType.SET_TRANSACTION_LIMIT.type -> {
                            // Picks the active flag that matches the card shown. An inactive card
                            // gets the activation confirmation dialog instead of the limit screen.
                            val isCardActive = if (isForRaltevoCard) screenState.isRaltevoCardActive.value
                            else screenState.isCorporateCardActive.value
                            if (isCardActive) {
                                if (isFullKycNeeded(appUtils.userPreferences)) {
                                    (context as DashboardActivity).showKycBottomSheet.value = true
                                } else {
                                    analyticsHelper.trackClickOnMeScreenItem("payment limits")
                                    (context as DashboardActivity).navigateTo(AppNav.SetTransactionLimitScreen)
                                }
                            } else {
                                screenState.showActivateCardConfirmationDialog.value = true
                            }
                        }
                        CardSettingType.BLOCK_CARD.type -> {
                            // Blocking only raises the confirmation dialog, with no KYC check, so
                            // a user can block a card before completing KYC.
                            screenState.showBlockCardConfirmationDialog.value = true
                        }
                        CardSettingType.RESET_PIN.type -> {
                            if (isFullKycNeeded(appUtils.userPreferences)) {
                                (context as DashboardActivity).showKycBottomSheet.value = true
                            } else {
                                val mCardUid = screenState.raltevoCardDetails.value?.cardUid ?: ""

                                showBottomSheet(
                                    BottomSheetScreen.CardActivationBottomSheet(
                                        "key_transaction_pin",
                                        mCardUid, null, null, null,
                                        { coroutineScope.launch { modalBottomSheetState.hide() } },
                                        { coroutineScope.launch { modalBottomSheetState.hide() } }
                                    )
                                )
                            }
                        }
                    }
                },
                screenState,
                isForRaltevoCard
            )

            // The last argument is true only for the corporate card, paired with the corporate
            // wallet balance.
            TransactionHistoryTile(
                Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                screenState.corporateWalletBalance.value,
                !isForRaltevoCard
            )
        }
    }
}
