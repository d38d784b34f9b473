package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.common.CreditLimitExhaustedBottomSheetContent
import com.zaldaVia.features.checkout.common.SetupCreditLineBottomSheetView
import com.zaldaVia.features.checkout.common.UseCreditBottomSheetContent
import com.zaldaVia.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

private const val CART_SHIMMER_ITEM_COUNT = 6

// Picks the sheet for the current bottom sheet screen and wires each sheet's actions
// to analytics, preferences and the sheet's own state.
@Composable
fun BottomSheetLayout(
    currentBottomSheet: BottomSheetScreen?,
    screenState: StoreCartScreenState,
    scope: CoroutineScope,
    scrollState: ScrollState,
    currentCartItem: MutableState<CartItem>,
    showRemoveConfirmation: MutableState<Boolean>,
    modalBottomSheetState: ModalBottomSheetState,
    currentSummaryInfo: List<OrderTotalDetails>,
    currentTitle: MutableState<String>,
    raltevoPlusResponse: MutableState<RaltevoPlusMembership?>,
) {
    // Both are resolved from Koin during composition and shared by every sheet branch below.
    val analyticsHelper: AnalyticsHelper = get()
    val appPreferences: AppPreferences = get()
    when (currentBottomSheet) {
        is BottomSheetScreen.ModifyProductInfoPopUp -> {
            val cartItem = currentCartItem.value
            val cartFlow = screenState.isCartFlow()
            // Keyed on the two state holders rather than their values, so one lambda survives
            // recompositions. A null item is ignored and changes no state.
            val dismissPopUp = remember(currentCartItem, showRemoveConfirmation) {
                { item: CartItem? ->
                    if (item != null) {
                        currentCartItem.value = item
                        showRemoveConfirmation.value = true
                    }
                }
            }
            ModifyProductBottomSheet(
                cartItem,
                scope,
                cartFlow,
                modalBottomSheetState,
                dismissPopUp
            ) { item, qty, isCancel ->
                if (screenState.quotationOrderId.isEmpty()) {
                    // Quantity updates are applied only outside a quotation order, and only when
                    // the sheet reports isCancel with a non-null item. Every other callback is
                    // dropped.
                    if (isCancel && item != null) {
                        screenState.updateCartProduct(item, qty)
                    }
                }
            }
        }

        is BottomSheetScreen.SubOrderSummaryContent -> {
            SubOrderSummaryContent(
                currentTitle.value,
                currentSummaryInfo,
                scope,
                modalBottomSheetState
            )
        }


        is BottomSheetScreen.RaltevoPlusAdvantageSheet -> {
            val data = raltevoPlusResponse.value
            // A missing membership or product id falls back to 0 rather than skipping the sheet.
            val productId = data?.productId?.toInt() ?: 0
            // With no advantage text, the sheet gets an empty title.
            val advantageText = screenState.storeCheckoutResponse.value?.scratchCardDetails?.raltevoPlusAdvantageText ?: ""

            RaltevoPlusBottomSheetComponent(
                productId = productId,
                title = advantageText,
                onPayNowClick = {
                    scope.launch {
                        // The hide finishes before the scroll starts because both run in order in
                        // one coroutine. The cart then comes back at the top.
                        modalBottomSheetState.hide()
                        scrollState.animateScrollTo(0)
                    }
                },
                onClose = {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                },
                onLeadCapturedNavigate = {
                    screenState.storeCheckoutResponse.value?.raltevoPlusMembership?.let {
                        // Adds the membership product with quantity 1, but only when the checkout
                        // response carries a membership. The sheet is hidden and scrolled in
                        // either case.
                        screenState.cartViewModel.getAddOrUpdateCartProduct(it.productId?.toInt()?:0, 1)
                    }
                    scope.launch {
                        modalBottomSheetState.hide()
                        scrollState.animateScrollTo(0)
                    }
                }
            )
        }
        is BottomSheetScreen.UseCreditBottomSheet -> {
            UseCreditBottomSheetContent(
                dpData = currentBottomSheet.creditDetailsData,
                useCreditTnCMessage = currentBottomSheet.useCreditTnCMessage,
                onPayWithRaltevoWallet = {
                    val availableCredit = screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.availableCredit ?: 0.0
                    val availedCredit = screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.payLater ?: 0.0
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackStoreDpWithCredit(
                        creditAvailable = availableCredit,
                        creditAvailed = availedCredit,
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onPayNow = {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                }
            )
        }

        is BottomSheetScreen.CreditLimitExhaustedBottomSheet -> {
            CreditLimitExhaustedBottomSheetContent(
                payNow = currentBottomSheet.payNow,
                onPayNowClick = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                })
        }

        is BottomSheetScreen.SetupCreditLineBottomSheet -> {
            SetupCreditLineBottomSheetView(
                payNow = currentBottomSheet.payNow,
                onPayNowClick = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onButtonClicked.invoke()
                },
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                },
                onSetupCreditLine = {
                    val orderTotal = screenState.storeCheckoutResponse.value?.orderTotal ?: 0.0
                    trackStoreDpSetupCreditLine(
                        analyticsHelper, appPreferences, orderTotal
                    )
                    currentBottomSheet.onSetupCreditLineClicked.invoke()
                }
            )
        }

        else -> {
            // A null or unmatched sheet screen still gives the sheet body a small, non-zero
            // height.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
