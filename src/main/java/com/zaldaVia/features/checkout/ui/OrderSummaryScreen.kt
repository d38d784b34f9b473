package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.common.CreditLimitExhaustedBottomSheetContent
import com.zaldaVia.features.checkout.common.SetupCreditLineBottomSheetView
import com.zaldaVia.features.checkout.common.UseCreditBottomSheetContent
import com.zaldaVia.utils.AppPreferences
import org.koin.androidx.compose.get

// Draws the bottom sheet content that matches the current layout.
@Composable
fun BottomSheetContent(
    currentLayout: BottomSheetLayout,
    bundle: Bundle
) {
    // Preferences and analytics are resolved through Koin on every composition. Only the
    // credit-related sheets use them, for tracking.
    val appPrefs: AppPreferences = get()
    val analyticsHelper: AnalyticsHelper = get()

    when (currentLayout) {
        is BottomSheetLayout.ModifyProductLayout -> {
            ModifyProductBottomSheet(
                cartItem = currentLayout.cartItem,
                coroutineScope = currentLayout.scope,
                isCartFlow = currentLayout.isCartFlow,
                modalBottomSheetState = currentLayout.modalBottomSheetState,
                removeTriggered = currentLayout.onRemoveClicked,
                onContinue = currentLayout.onContinueClicked
            )
        }

        is BottomSheetLayout.AddressSelectionLayout -> {
            // The selection is passed through unchanged to the layout's own continue handler.
            AddressSelectionBottomSheet(
                bundle,
                currentLayout.screenState,
                currentLayout.coroutineScope,
                currentLayout.modalBottomSheetState,
                onContinueClicked = {
                    currentLayout.onContinueClicked.invoke(it)
                }
            )
        }

        is BottomSheetLayout.SubOrderSummaryLayout -> {
            SubOrderSummaryContent(
                pharmacyName = currentLayout.label,
                children = currentLayout.children,
                coroutineScope = currentLayout.coroutineScope,
                bottomSheetState = currentLayout.modalBottomSheetState
            )
        }

        is BottomSheetLayout.PaymentFailureLayout -> {
            // The retry, change-payment and cancel actions each only forward to the layout's
            // matching handler.
            PaymentFailureBottomSheet(
                orderID = currentLayout.orderValue,
                onChangePaymentClicked = {
                    currentLayout.onChangePaymentClicked.invoke()
                },
                onRetryClicked = {
                    currentLayout.onRetryClicked.invoke()
                },
                onCancelClicked = {
                    currentLayout.onCancelClicked.invoke()
                }
            )
        }
        is BottomSheetLayout.RaltevoPlusAdvantageSheet -> {
            // A missing product id becomes plan id 0, and missing checkout or scratch card details
            // give an empty description.
            RaltevoPlusBottomSheetComponent(
                dPlanId = currentLayout.raltevoPlusMembership.productId?.toInt() ?: 0,
                description = currentLayout.paymentScreenState.storeCheckoutResponse.value?.scratchCardDetails?.raltevoPlusAdvantageText
                    ?: "",
                onDpPlanAdded = {
                    currentLayout.onRaltevoMembershipAdded.invoke(it)
                },
                redirectToDplusScreen = currentLayout.addRaltevoMembershipClicked,
                closeTriggered = currentLayout.closeBottomSheet
            )
        }
        is BottomSheetLayout.SetupCreditLineBottomSheet -> {
            // Each button records its analytics event before calling the layout's handler, so the
            // event is sent even if the handler closes or replaces the sheet. With no checkout
            // response the order total is reported as 0.0.
            SetupCreditLineBottomSheetView(
                payNowClicked = currentLayout.payNow,
                closeTriggered = currentLayout.closeBottomSheet,
                requestSetupCreditLine = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                },
                redirectToSetupCreditLine = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackStoreDpSetupCreditLine(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onSetupCreditLineClicked.invoke()
                }
            )
        }
        is BottomSheetLayout.UseCreditBottomSheet -> {
            // Available credit, pay later and order total each fall back to 0.0 on their own, so
            // the event still fires when the credit details are only partly present.
            UseCreditBottomSheetContent(
                creditDetailsData = currentLayout.creditDetailsData,
                useCreditTnCMessage = currentLayout.useCreditTnCMessage,
                onUseCreditClicked = {
                    val creditAvl =
                        currentLayout.checkoutResponse?.creditDetailsData?.creditDetails?.availableCredit
                            ?: 0.0
                    val paylater =
                        currentLayout.checkoutResponse?.creditDetailsData?.creditDetails?.payLater
                            ?: 0.0
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackStoreDpWithCredit(
                        creditAvl, paylater, analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                },
                openUserCreditTnC = currentLayout.openUserCreditTnC,
                closeTriggered = currentLayout.closeBottomSheet
            )
        }
        is BottomSheetLayout.CreditLimitExhaustedBottomSheet -> {
            // Paying now here records the same event as the pay-now path of the credit-line setup
            // sheet.
            CreditLimitExhaustedBottomSheetContent(
                payNowClicked = currentLayout.payNow,
                closeTriggered = currentLayout.closeBottomSheet,
                requestPayNow = {
                    val orderTotal = currentLayout.checkoutResponse?.orderTotal ?: 0.0
                    trackDpPayNowWithoutCredit(
                        analyticsHelper, appPrefs, orderTotal
                    )
                    currentLayout.onButtonClicked.invoke()
                }
            )

        }
        is BottomSheetLayout.WalletMpinBottomSheet -> {
            TwoFactorAuthBottomSheetScreen(walletMpinBottomSheetErrorView = currentLayout.walletMpinBottomSheetErrorView, onVerifyMpinClicked = currentLayout.onVerifyMpinClicked, onCancel = currentLayout.closeBottomSheet, errorMessage = currentLayout.errorMessage)

        }
        is BottomSheetLayout.DummyLayout -> {
            // This placeholder layout draws only an empty text.
            Text(text = "")
        }
    }
}
