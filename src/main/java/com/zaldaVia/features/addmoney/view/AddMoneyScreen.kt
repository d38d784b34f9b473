package com.zaldaVia.features.addmoney.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.WalletPaymentCallbackResponse
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.checkout.ui.DividerByThickness
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.mobile.R
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

const val WEIGHT = 1.3f

@Composable
fun AddMoneyScreen(
    editable: Boolean = true,
    enableTransactionLimit: Boolean = true,
    purchasedAmount: String?,
    amountToAdd: String?,
    savedStateHandle: SavedStateHandle? = null,
    launchType: String,
    paymentFlow: String?,
    callback: (LoadMoneyResponse) -> Unit,
    onBackPress: () -> Unit,
) {

    // Name of the enclosing method, used as a tag
    val tag = object {}.javaClass.enclosingMethod?.name

    val retrofitUtils = get<RetrofitUtils>()
    val appUtils = get<AppUtils>()
    val context = LocalContext.current

    val addMoneyViewModel: AddMoneyViewModel = get()
    val lifecycleOwner = LocalLifecycleOwner.current

    val walletDOFViewModel = get<WalletDOFViewModel>()

    val analyticsWrapper = get<AnalyticsWrapper>()

    val inputBalance = rememberSaveable { mutableStateOf(0) }

    // Declared before the launcher so its result callback can reach the screen state, which is
    // only built further down from that same launcher. It is assigned once the state exists, so it
    // is still null only if a result arrives before that.
    var screenState: AddMoneyScreenState? = null

    val addMoneyLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { activityResult: ActivityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.let { data: Intent ->
                    val response =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 the typed overload is used. On older versions the
                            // untyped extra is cast, and anything that is not a
                            // WalletPaymentCallbackResponse becomes null and is ignored.
                            data.getParcelableExtra(
                                "load_money_response",
                                WalletPaymentCallbackResponse::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION") data.getParcelableExtra<Parcelable>("load_money_response") as? WalletPaymentCallbackResponse
                        }
                    response?.let { callbackResponse ->
                        screenState?.isProgress?.value = true
                        when (callbackResponse.status) {

                            "success" -> {
                                // A Razorpay order id means the payment is confirmed with its
                                // payment id and signature. Without one, the outcome is fetched by
                                // polling the transaction code.
                                if (callbackResponse.razorPayOrderId != null) {
                                    val request = RazorPayCallBackRequest(
                                        orderId = callbackResponse.razorPayOrderId.orEmpty(),
                                        razpayPaymentId = callbackResponse.razorPaymentId.orEmpty(),
                                        razorpaySignature = callbackResponse.razorSignature.orEmpty(),
                                    )
                                    screenState?.razorpayCallBack(
                                        callbackResponse.txnCode.orEmpty(), request
                                    )
                                } else {
                                    screenState?.pgPolling(
                                        callbackResponse.txnCode.orEmpty()
                                    )
                                }
                            }

                            "failure" -> {
                                // A failure is still polled, so the final status comes from the
                                // server rather than from the returned intent.
                                screenState?.pgPolling(callbackResponse.txnCode.orEmpty())
                            }
                        }
                    }
                }
            }
        })

    // In the else branch the elvis applies only to the parsed value. When not editable, "250"
    // gives 250, while a null, "12.5" or other non-integer amountToAdd gives 0.
    val screenStateNew = rememberAddMoneyScreenState(
        context,
        addMoneyViewModel,
        walletDOFViewModel,
        appUtils,
        retrofitUtils,
        lifecycleOwner,
        enableTransactionLimit,
        launchType,
        if (editable) inputBalance.value else amountToAdd?.toIntOrNull()
            ?: 0,
        analyticsWrapper,
        addMoneyLauncher,
        callback,
    ).also {
        screenState = it
    }

    InitiateAuth(tag, screenStateNew)

    // Keyed on Unit, so initialize runs once when the screen enters composition and not on every
    // recomposition.
    DisposableEffect(key1 = Unit) {
        screenStateNew.initialize()
        onDispose { }
    }

    savedStateHandle?.let { stateHandle ->
        val isVpaValidated by stateHandle.getLiveData<Boolean>("is_vpa_validated")
            .observeAsState()
        val vpaAddress by stateHandle.getLiveData<String>("vpa_address")
            .observeAsState()

        // Re-runs each time the flag changes, including its first null value, so the progress
        // dialog is dismissed even when no validation happened.
        LaunchedEffect(isVpaValidated) {
            DialogUtils.dismissProgress()
            isVpaValidated?.let {
                if (it) {
                    val walletPaymentOptions = WalletPaymentOptions(
                        paymentMethodType = WalletPaymentMode.MODE_UPI,
                        lastFourDigits = PgPaymentMode.Upi.mode,
                        displayTitle = vpaAddress,
                        icon = R.drawable.ic_upi,
                        iconURL = vpaAddress,
                    )
                    screenStateNew.selectedPaymentOption.value = walletPaymentOptions
                    screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_UPI.mode
                    screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_UPI.mode
                    // Inserted at index 0 so the newly validated VPA is listed first among the UPI
                    // apps.
                    upiPaymentSupportedAppListAddMoney.add(0, walletPaymentOptions)
                    screenStateNew.isComingFromAddFlow.value = true
                    // Both keys are cleared once applied, so returning to this screen does not
                    // apply the same VPA again.
                    stateHandle.remove<String>("vpa_address")
                    stateHandle.remove<Boolean>("is_vpa_validated")
                }
            }
        }
    }
    savedStateHandle?.let {
        val result by it.getLiveData<String>("select_payment_option").observeAsState()
        // A missing key gives a null string, which Gson turns into a null option, so nothing is
        // applied.
        val selectedBankPaymentOption =
            Gson().fromJson(result, WalletPaymentOptions::class.java)
        LaunchedEffect(selectedBankPaymentOption) {
            selectedBankPaymentOption?.let { option ->
                screenStateNew.selectedPaymentOption.value = option
                screenStateNew.addBanksToTheList(option)
                screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_NET_BANKING.mode
                screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_NET_BANKING.mode
                screenStateNew.isComingFromAddFlow.value = true
                // Removed after use so the bank selection is applied once per result.
                it.remove<String>("select_payment_option")

            }
        }
    }

    savedStateHandle?.let {
        val result by it.getLiveData<String>("card_details").observeAsState()
        val selectedCardOption =
            Gson().fromJson(result, WalletPaymentOptions::class.java)
        // Keyed on the raw JSON string, so a new card result re-runs the effect even when it
        // parses to an equal option.
        LaunchedEffect(result) {
            selectedCardOption?.let { option ->
                screenStateNew.clickedCard.value = option.tokenId
                screenStateNew.selectedPaymentOption.value = option
                screenStateNew.debitCreditCardDetail.value = option
                screenStateNew.isCardSelected.value = option.tokenId
                screenStateNew.clickedPaymentOptionType.value = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode
                screenStateNew.selectedPaymentMethodType.value = WalletPaymentMode.MODE_CREDIT_DEBIT_CARD.mode
                // Removed after use so the card selection is applied once per result.
                it.remove<String>("card_details")

            }
        }
    }

    // While progress is on, the whole screen is replaced by the loading view, including the header
    // and the continue button.
    if (screenStateNew.isProgress.value == true) {
        LoadingView()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {

            // The balance appears in the header only when the amount is editable. It is passed
            // through getLowerRoundOffAmount first.
            ScreenHeader(
                if (editable) DueSummaryCommonBinding.getLowerRoundOffAmount(
                    screenStateNew.walletBalance.value.toInt()
                ) else null,
                stringResource(id = R.string.add_money),
                Modifier.padding(0.dp),
                onBackPress,
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.padding(top = 10.dp))
                AmountView(
                    inputBalance,
                    editable,
                    purchasedAmount,
                    amountToAdd,
                    screenStateNew,
                )
                if (editable) {
                    DividerByThickness(4.dp)

                }

                PaymentMethodTitleView()

                addMoneyViewModel.paymentOptionsResponse.observeAsState()
                    .value?.pgPaymentOptions?.forEach { paymentOption ->
                        if (!(paymentOption.paymentMode == WalletPaymentMode.MODE_UPI.mode && !(screenStateNew.showUPIOption.value == true))) {
                            PaymentMethodsItem(
                                paymentOption.paymentMode.orEmpty(),
                                paymentOption.displayName.orEmpty(),
                                paymentOption.icon.orEmpty(),
                                paymentFlow,
                                screenStateNew,
                                paymentOption.enabled == true
                            )
                            Divider(
                                color = colorResource(id = R.color.grey_border_color),
                                thickness = 1.dp,
                            )
                        }

                    }
            }

            ContinueButton(
                screenStateNew,
                editable,
                inputBalance,
                {
                    screenStateNew.initiateAddMoney()
                }
            )

        }
    }
}

@Composable
private fun AddIcon(
    paymentOption: WalletPaymentOptions,
) {
    // Nothing is drawn when showAddButton is false.
    if (paymentOption.showAddButton) {
        Image(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 21.dp,
            ),
            painter = painterResource(id = R.drawable.ic_add_payment_method),
            contentDescription = paymentOption.displayTitle,
        )
    }
}
