package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.card.activateDigitalCard.CardActivationBottomSheetScreen
import com.zaldaVia.features.card.model.CardSettingOption
import com.zaldaVia.features.card.model.CardSettingType
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.ncmc.view.dialog.NcmcConsentScreen
import com.zaldaVia.features.services.view.RBPSummaryBottomSheet
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.SuccessBottomSheetScreen
import com.zaldaVia.mobile.R
import java.util.ArrayList

@Composable
fun CardBottomSheetContent(screen: BottomSheetScreen?) {
    // A null screen, or any sheet type not listed, falls through to a height spacer of 10 so the
    // sheet still gets some content.
    when (screen) {
        is BottomSheetScreen.CardSuccessBottomSheet -> {
            // 3000L milliseconds is 3 seconds.
            SuccessBottomSheetScreen(
                successTitle = screen.screenTitle,
                successMessage = screen.screenText,
                sheetExpansionTimeInMilliSeconds = 3000L,
                onClose = screen.closeBottomSheet
            )
        }
        is BottomSheetScreen.CardActivationBottomSheet -> {
            CardActivationBottomSheetScreen(
                launchFrom = screen.launchFrom,
                distributor = screen.distributor,
                onNextClick = screen.onActionCompleted,
                onBackClick = screen.closeBottomSheet,
                cardNumber = screen.cardNumber,
                cardUid = screen.cardUid,
                currentOrderCardType = screen.currentOrderCardType
            )
        }

        is BottomSheetScreen.SummaryBottomSheet -> {
            RBPSummaryBottomSheet(
                remittanceAccountDebitInfoResponse = screen.debitInfoResponse,
                onContinueProceedButtonClicked = screen.onContinueClicked,
                onClose = screen.onClose
            )
        }

        is BottomSheetScreen.NCMCConsentBottomSheet -> {
            NcmcConsentScreen(
                cardUidNCMC = screen.cardUid,
                onDonePress = screen.onClose
            )
        }

        else -> ComposeUtils.heightSpacer(10f, Modifier)
    }
}

/**
 * One grid cell: icon above a centred label. Tapping it reports the option's cardSettingType to
 * onOptionClick.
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
    val isCardActive = remember { if(isForRaltevoCard) state.isRaltevoCardActive() else state.isCorporateCardActive() }
    Column(
        modifier = Modifier
            .clickable {
                // The item stays clickable even when dimmed, so the handler receives the type
                // string for inactive cards too.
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
    // With an empty list nothing is drawn, not even the "card settings" heading.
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

            // Options are laid out three per row, so 7 options give rows of 3, 3 and 1.
            PageGridItems(
                items = cardSettingOptionList,
                columns = 3,
                modifier = Modifier
                    .padding(top = 10.dp),
                content = { item ->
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
