package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

private val BACKGROUND = Color(0xFFF5F5F5)

@Composable
fun PaymentScreenContent(
    bundle: Bundle,
    screenState: PaymentScreenState,
    showSheet: (BottomSheetLayout) -> Unit,
    closeBottomSheet: () -> Unit,
    bottomSheetState: ModalBottomSheetState,
    moveToNextPageCallback: (
        inputBundle: Bundle,
        isPaymentSuccess: Boolean,
        responseCode: Int?
    ) -> Unit,
) {
    // This state is shared with the checkout item and scrollAndHighlight, so the footer's details
    // action can scroll to and highlight that item.
    var highLight = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val appUtils = get<AppUtils>()
    val appPreferences = get<AppPreferences>()
    val analyticsHelper = get<AnalyticsHelper>()
    val retrofitUtils = get<RetrofitUtils>()


    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {

        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, true)
                .background(BACKGROUND),
        ) {
            // The title and options appear only when at least one payment method is available.
            if (screenState.availablePaymentMethods.isNotEmpty()) {
                item { PaymentOptionTitle() }
                item { paymentScreenContentItem1(screenState) }
            }
            screenState.storeCheckoutResponse.value?.let {
                item {
                    paymentScreenContentItem2(
                        highLight,
                        it,
                        showSheet,
                        coroutineScope,
                        bottomSheetState
                    )
                }
            }

        }

        Column(verticalArrangement = Arrangement.Bottom) {
            // A missing bundle or key counts as the normal, non-credit flow.
            val isCreditFlow = screenState.inputBundle?.getBoolean("from_use_credit") ?: false
            // In the credit flow the label is displayPayNow and may be null when credit details
            // are absent. Otherwise it is the rupee symbol followed by orderTotalDisplay, or the
            // symbol alone until the response loads.
            val buttonText = if (isCreditFlow) {
                val creditPaymentInfo =
                    screenState.storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.displayPayNow
                creditPaymentInfo
            } else {
                "${stringResource(R.string.rupee_symbol)}${screenState.storeCheckoutResponse.value?.orderTotalDisplay ?: ""}"
            }
            val continueInfoMessage = stringResource(id = R.string.continue_button_info_message)
            // Continue stays disabled until a payment method type is selected, meaning the type
            // string is non-empty.
            CheckoutOutFooterView(
                actionBtnTxt = buttonText,
                continueBtnClickListener = {
                    val selectedPaymentMethodType =
                        screenState.selectedPaymentMethod.value?.type
                    if (selectedPaymentMethodType == PharmacyPaymentType.TYPE_CREDIT.type) {
                        // Only the first child of the selected sub-method is read for a redirect
                        // URL.
                        val selectedSubPaymentMethod =
                            screenState.selectedSubPaymentMethod.value?.children?.getOrNull(0)
                        val redirectUrl = selectedSubPaymentMethod?.redirectUrl
                        if (redirectUrl.isNullOrEmpty().not()) {
                            handleCreditRedirectUrl(
                                ctx,
                                redirectUrl,
                                screenState,
                                screenState.storeCheckoutResponse.value,
                                appUtils,
                                appPreferences,
                                retrofitUtils,
                                analyticsHelper,
                                {
                                    // The sheet is closed and the flag reset only when the
                                    // redirect began from a continue click. Resetting keeps a
                                    // later callback from closing a sheet opened some other way.
                                    if (screenState.isContinueClicked.value) {
                                        closeBottomSheet()
                                        screenState.isContinueClicked.value = false
                                    }
                                },
                                { coroutineScope.launch { showProgressDialog() } },
                                showSheet,
                                closeBottomSheet
                            )
                            // Returning here keeps onContinueClicked from also running, because
                            // the credit redirect drives the rest of the flow. An empty or null
                            // URL falls through to the default continue below.
                            return@CheckoutOutFooterView
                        }
                    } else if (selectedPaymentMethodType == PharmacyPaymentType.TYPE_WALLET.type) {
                        val type = screenState.selectedSubPaymentMethod.value?.key
                        if (type == PharmacyPaymentType.TYPE_WALLET_UPI.type) {
                            checkLocationPermission(ctx) {
                                screenState.onContinueClicked(
                                    bundle,
                                    moveToNextPageCallback
                                )
                            }
                            // Continuing happens only inside the permission callback, so the UPI
                            // wallet path proceeds only after checkLocationPermission calls back.
                            // Returning stops a second, unconditional onContinueClicked.
                            return@CheckoutOutFooterView
                        }
                    }
                    screenState.onContinueClicked(bundle, moveToNextPageCallback)
                },
                isCreditFlow = isCreditFlow,
                enableContinueBtn = screenState.selectedPaymentMethodType.value.isNotEmpty(),
                continueButtonInfoMessage = continueInfoMessage,
                showTitleValueDetails = { coroutineScope.launch { scrollAndHighlight(listState, highLight) } }
            )
        }
    }
}
