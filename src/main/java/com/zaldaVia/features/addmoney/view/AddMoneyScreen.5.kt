package com.zaldaVia.features.addmoney.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.getUserKycLevel
import org.koin.androidx.compose.get

@Composable
private fun PaymentMethodsItem(
    paymentMode: String,
    title: String,
    imageUrl: String,
    paymentFlow: String,
    screenState: AddMoneyScreenState,
    isEnabled: Boolean = true,
) {
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    val itemClicked = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Disabled rows are drawn at half opacity, and their click handler is switched off through
    // isEnabled.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (!isEnabled) Modifier.alpha(alpha = 0.5f)
                else Modifier.alpha(alpha = 1f)
            ),
        verticalArrangement = Arrangement.Top
    ) {
        val paddingVertical = 15.dp
        // Tapping a row clears any sub-option picked earlier and toggles expansion. Tapping the
        // open row sets the clicked type to "" and collapses it. Tapping another row replaces the
        // type, so only one row is open at a time.
        Row(
            modifier = Modifier
                .padding(vertical = paddingVertical)
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = {
                    screenState.selectedPaymentMethodName.value = title
                    screenState.selectedPaymentMethodType.value = ""
                    screenState.selectedPaymentOption.value = null
                    screenState.clickedPaymentOptionType.value =
                        if (screenState.clickedPaymentOptionType.value == paymentMode) "" else paymentMode
                }),
            verticalAlignment = Alignment.CenterVertically
        ) {

            RaltevoImage(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(22.dp),
                url = imageUrl
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = title,
                        color = colorResource(R.color.category_title),
                        fontSize = 13.sp,
                        fontFamily = nunito600,
                        modifier = Modifier.padding(start = 10.dp)
                    )
                    AnimatedVisibility(
                        visible = paymentMode == screenState.selectedPaymentMethodType.value,
                        enter = scaleIn(),
                        exit = scaleOut()
                    ) {

                    }
                }
            }
            // The arrow points up while this row is the expanded one.
            Image(
                painter = painterResource(
                    id =
                    if (paymentMode == screenState.clickedPaymentOptionType.value)
                        R.drawable.ic_up_arrow
                    else R.drawable.ic_down_arrow
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = paddingVertical)
                    .height(12.dp)
                    .width(10.dp)
            )
        }

        // Sub-options are shown only for the row whose mode matches the clicked type. This uses
        // the same test that flips the arrow.
        AnimatedVisibility(visible = paymentMode == screenState.clickedPaymentOptionType.value) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // The list is rebuilt on every recomposition from the current screen state, so it
                // always reflects the latest amount, cards and banks.
                val moreOptionList = arrayListOf<WalletPaymentOptions>()
                // Modes other than UPI, card and net banking get no sub-options. The section then
                // expands to an empty column.
                when {
                    paymentMode == WalletPaymentMode.MODE_UPI.mode -> {
                        // Upper amount limit for the UPI collect flow; stays 0 when no limit is set
                        var maxUpiCollectAmount = 0.0
                        screenState.maxAmountForUpiCollectFlow.value?.let {
                            if (!it.value.isNullOrEmpty()) {
                                maxUpiCollectAmount = it.value.toDouble()
                            }
                        }
                        // Amounts from 0 exclusive up to the limit offer only UPI ID entry. For
                        // example, with a limit of "2000", 500 shows only the entry row and 2500
                        // shows the app list. With no limit set, the max stays 0, so this branch
                        // never runs.
                        if (screenState.amount.value > 0 && screenState.amount.value <= maxUpiCollectAmount) {

                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentMode = WalletPaymentMode.MODE_UPI,
                                    title = stringResource(R.string.enter_upi_id),
                                    icon = R.drawable.ic_add_upi,
                                    isAddOptionButton = true
                                )
                            )
                        } else {
                            moreOptionList.addAll(upiPaymentSupportedAppListAddMoney)
                            // Above the limit, UPI ID entry is added after the app list only when
                            // collect is allowed and the user's KYC level string equals NO_KYC.
                            if (screenState.isUpiCollectAllowed.value && getUserKycLevel(appUtils.userPreferences) == KycLevel.NO_KYC.toString()) {
                                moreOptionList.add(
                                    WalletPaymentOptions(
                                        paymentMode = WalletPaymentMode.MODE_UPI,
                                        title = stringResource(R.string.enter_upi_id),
                                        icon = R.drawable.ic_add_upi,
                                        isAddOptionButton = true
                                    )
                                )
                            }
                        }

                    }

                    // The order is the saved card detail first, then the tokenized cards, then the
                    // "add new card" button last.
                    paymentMode == WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode -> {
                        screenState.debitCreditCardDetail.value?.let {
                            moreOptionList.add(it)
                        }
                        moreOptionList.addAll(screenState.tokenizedCards.map { card ->
                            card.toWalletPaymentOption()
                        })
                        if (screenState.showAddNewCard.value) {
                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentMode = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD,
                                    title = stringResource(R.string.add_new_card),
                                    icon = R.drawable.ic_add_card,
                                    isAddOptionButton = true
                                )
                            )
                        }
                    }

                    paymentMode == WalletPaymentMode.MODE_NET_BANKING.mode -> {
                        // "View all banks" is appended only when popular banks exist, so an empty
                        // list leaves this section with no options at all.
                        if (popularBankListAddMoney.isNotEmpty()) {
                            moreOptionList.addAll(popularBankListAddMoney)

                            moreOptionList.add(
                                WalletPaymentOptions(
                                    paymentMode = WalletPaymentMode.MODE_NET_BANKING,
                                    title = stringResource(R.string.view_all_banks),
                                    icon = R.drawable.ic_search_blue,
                                    isAddOptionButton = false
                                )
                            )
                        }
                    }

                    else -> {}
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Entries with a card number are drawn as card previews and the rest as plain
                    // rows. Both callbacks record this row's mode together with the option, so the
                    // selected type always names the section that holds the selection.
                    moreOptionList.forEach {
                        if (it.cardNumber != null) {
                            VirtualCardPreviewAddMoney(
                                state = screenState,
                                cardInfo = it,
                                onClicked = { paymentOption, _ ->
                                    screenState.selectedPaymentMethodType.value = paymentMode
                                    screenState.selectedPaymentOption.value = paymentOption
                                }
                            )
                        } else {
                            MoreOptionItem(
                                state = screenState,
                                selectedItem = screenState.selectedPaymentOption.value,
                                paymentInfo = it,
                                verticalPadding = PaddingValues(
                                    start = 50.dp,
                                    top = 10.dp,
                                    bottom = 10.dp
                                ),
                                selectedItemCallback = { paymentOption ->
                                    screenState.selectedPaymentMethodType.value = paymentMode
                                    screenState.selectedPaymentOption.value = paymentOption
                                }
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * This is a thin wrapper that fixes the corner radius and horizontal padding for the add-money
 * buttons.
 */
@Composable
private fun ButtonAddMoneyOther(
    isLoading: Boolean,
    buttonTextRes: Int,
    enabledButton: Boolean = true,
    onClick: () -> Unit
) {
    ButtonComponent(
        onClick = onClick,
        cornerRadius = 26,
        modifier = Modifier.padding(horizontal = 16.dp),
        enabled = enabledButton,
        text = stringResource(buttonTextRes),
        isLoading = isLoading
    )
}
