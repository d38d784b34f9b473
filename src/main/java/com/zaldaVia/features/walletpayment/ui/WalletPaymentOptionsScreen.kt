package com.zaldaVia.features.walletpayment.ui

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.model.WalletPaymentOptions
import com.zaldaVia.features.walletpayment.state.LoanRepaymentPaymentScreenStateData
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState
import com.zaldaVia.features.walletpayment.state.selectedPaymentMethodLoanRepayment
import com.zaldaVia.features.walletpayment.utils.PgPaymentMode
import com.zaldaVia.features.walletpayment.utils.WalletPaymentMode
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Pays an amount of the given transaction type (a loan due, for one): the server's
 * payment methods for it are listed (the wallet, paid with the MPIN, first); a card, net banking
 * or UPI opens the screen that asks for the card, bank or UPI id, which hands it back in
 * savedStateHandle. The chosen one is initiated, and the result opens the payment
 * gateway, or the payment status when the server settles it at once. Activating the membership
 * (isActivateNow) pays its fee with the dues.
 */
@Composable
fun WalletPaymentScreen(
    amount: String?,
    transactionType: String?,
    isActivateNow: Boolean = false,
    savedStateHandle: SavedStateHandle? = null,
    onBackPressed: () -> Unit,
    appUtils: AppUtils = get(),
    retrofitUtils: RetrofitUtils = get()
) {
    val context = LocalContext.current
    val request = remember(amount, transactionType) {
        PaymentMethodRequest(amount = amount.orEmpty(), type = transactionType.orEmpty())
    }
    val viewModel: WalletPaymentViewModel = koinViewModel(parameters = { parametersOf(request) })
    val methods by viewModel.paymentMethodResponse.observeAsState()
    val inProgress = remember { mutableStateOf(false) }
    val progress: (Boolean) -> Unit = { inProgress.value = it }
    // The repayment's state: its results open the gateway or the status, a wrong MPIN asks again;
    // the wallet is paid with the MPIN, and the old flow (the membership fee with it) pays the dues.
    val lifecycleOwner = LocalLifecycleOwner.current
    val addMoneyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val screenState = remember {
        LoanRepaymentScreenState(LoanRepaymentPaymentScreenStateData(context, viewModel, lifecycleOwner, appUtils, retrofitUtils,
            amount.orEmpty(), transactionType.orEmpty(), addMoneyLauncher, isActivateNow, onBackPressed))
    }
    DisposableEffect(screenState) {
        screenState.initialize()
        RepaymentScreenDisposable(Ref.ObjectRef<LoanRepaymentScreenState>().apply { element = screenState })
    }
    // The card, bank or UPI id the screen above gave comes into the state's request, once.
    val chosen = { option: WalletPaymentOptions?, key: String ->
        option?.let {
            screenState.selectedPaymentMethod.value = selectedPaymentMethodLoanRepayment.value
            if (it.paymentType == WalletPaymentMode.MODE_NET_BANKING) screenState.addBanksToTheList(it)
            else screenState.selectedPaymentOption.value = it
            if (it.paymentType == WalletPaymentMode.MODE_CREDIT_DEBIT_CARD) screenState.debitCreditCardDetail.value = it
            screenState.selectPaymentType()
            savedStateHandle?.remove<Any>(key)
        }
    }
    savedStateHandle?.let { handle ->
        val card by handle.getLiveData<String>("card_details").observeAsState()
        val bank by handle.getLiveData<String>("select_payment_option").observeAsState()
        val vpaValidated by handle.getLiveData<Boolean>("is_vpa_validated").observeAsState()
        LaunchedEffect(card) { chosen(Gson().fromJson(card, WalletPaymentOptions::class.java), "card_details") }
        LaunchedEffect(bank) { chosen(Gson().fromJson(bank, WalletPaymentOptions::class.java), "select_payment_option") }
        LaunchedEffect(vpaValidated) {
            if (vpaValidated != true) return@LaunchedEffect
            // The UPI id screen's check left its progress showing.
            DialogUtils.dismissProgress()
            val vpa = handle.remove<String>("vpa_address")
            chosen(WalletPaymentOptions(WalletPaymentMode.MODE_UPI, PgPaymentMode.Upi.mode, displayTitle = vpa,
                resourceId = R.drawable.ic_upi, vpaAddress = vpa), "is_vpa_validated")
        }
    }
    val mpinOf = { result: ActivityResult -> result.data?.getStringExtra("key_mpin")?.takeIf { result.resultCode == Activity.RESULT_OK } }
    val mpinLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mpinOf(result)?.let { screenState.onMPinSuccess(it, progress) }
    }
    val dueNowLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        mpinOf(result)?.let { screenState.dueNowPayment(it) }
    }
    Column(Modifier.fillMaxSize()) {
        StoreCommonHeader(stringResource(R.string.payment_method), onBackPressed)
        val response = methods
        // The wallet comes first when it can pay; a wallet payment is confirmed with the MPIN.
        val wallet = response?.wallet?.takeIf { it.enabled != false }?.let {
            PaymentMethodsResponse.PaymentOption(it.balance?.toString(), it.displayName, it.enabled, null, it.paymentMode, it.selection, it.type)
        }
        val options = listOfNotNull(wallet) + response?.otherModes?.paymentOptions.orEmpty().filter { it.enabled != false }
        LazyColumn(Modifier.weight(1f)) {
            items(response?.amountDetails.orEmpty()) { detail ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                    Text(detail.title.orEmpty(), Modifier.weight(1f))
                    Text(detail.prefix.orEmpty() + detail.value.orEmpty())
                }
            }
            // The wallet is chosen here; a gateway method (not a backend option) opens its screen.
            if (response != null) items(options) { option ->
                MorePaymentOptionLRItem(MorePaymentOptionLRItemData(
                    screenState = screenState,
                    selectedPaymentOptions = screenState.selectedPaymentOption.value,
                    paymentType = option.type.orEmpty(),
                    paymentOption = WalletPaymentOptions(
                        WalletPaymentMode.entries.firstOrNull { it.mode == option.paymentMode },
                        pgPaymentMode = option.paymentMode?.takeIf { option != wallet },
                        displayTitle = option.displayName,
                        displayIcon = option.icon,
                        backendPaymentOption = option == wallet
                    ),
                    topPadding = 12.dp,
                    startPadding = 16.dp,
                    endPadding = 16.dp,
                    bottomPadding = 12.dp,
                    onPaymentOptionSelected = if (option == wallet) PaymentOptionSelectAction(screenState, option, response)
                    else PaymentOptionNavigateAction(screenState, option, response, context)
                ))
            }
        }
        Spacer(Modifier.padding(4.dp))
        Button(
            onClick = {
                screenState.isWalletSelected.value = screenState.selectedPaymentOption.value?.paymentType == WalletPaymentMode.MODE_WALLET
                screenState.initiatePayment(mpinLauncher, dueNowLauncher, progress)
            },
            enabled = screenState.selectedPaymentOption.value != null && !inProgress.value,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(stringResource(R.string.pay_now))
        }
    }
}
