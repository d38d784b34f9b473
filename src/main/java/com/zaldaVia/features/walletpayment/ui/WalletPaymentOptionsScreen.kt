package com.zaldaVia.features.walletpayment.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.transfermoney.view.upi.WalletMpinActivity
import com.zaldaVia.features.walletpayment.model.PaymentMethodRequest
import com.zaldaVia.features.walletpayment.model.PaymentMethodsResponse
import com.zaldaVia.features.walletpayment.utils.WalletPaymentResult
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Pays an amount of the given transaction type (a loan due, for one): the server's
 * payment methods for it are listed (the wallet, paid with the MPIN, first), the chosen one is
 * initiated, and the result opens the payment
 * gateway, or the payment status when the server settles it at once.
 */
@Composable
fun WalletPaymentScreen(
    amount: String?,
    transactionType: String?,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current
    val request = remember(amount, transactionType) {
        PaymentMethodRequest(amount = amount.orEmpty(), type = transactionType.orEmpty())
    }
    val viewModel: WalletPaymentViewModel = koinViewModel(parameters = { parametersOf(request) })
    val methods by viewModel.paymentMethodResponse.observeAsState()
    val result by viewModel.walletPaymentResult.observeAsState()
    val error by viewModel.localErrorEvent.observeAsState()
    val selected = remember { mutableStateOf<PaymentMethodsResponse.PaymentOption?>(null) }
    val inProgress = remember { mutableStateOf(false) }

    LaunchedEffect(result) {
        when (val event = result?.getContentIfNotHandled()) {
            is WalletPaymentResult.PaymentInitiateResult -> {
                val response = event.response
                val status = response.paymentStatus
                if (status != null && response.razorpayPayload == null) {
                    (context as DashboardActivity).navigateTo(
                        AppNav.WalletPaymentStatus,
                        "response" to Uri.encode(Gson().toJson(status))
                    )
                } else {
                    (context as DashboardActivity).navigateTo(
                        AppNav.WalletPaymentGateway,
                        "response" to Uri.encode(Gson().toJson(response))
                    )
                }
            }
            is WalletPaymentResult.ShowPaymentErrorDialog ->
                DialogUtils.showBottomPopUp(context as Activity, event.errorMessage)
            else -> {}
        }
    }
    LaunchedEffect(error) {
        val event = error?.getContentIfNotHandled()
        if (event is ErrorEvent.ShowBottomDialogPopUp) {
            DialogUtils.showBottomPopUp(context as Activity, event.message)
        }
    }

    val initiate = { option: PaymentMethodsResponse.PaymentOption, mpin: String? ->
        viewModel.initiatePayment(
            request.copy(
                paymentOptionType = option.type,
                pgPaymentMode = option.paymentMode
            ).toPaymentInitiateRequest(
                methods?.pgAmount ?: amount.orEmpty(),
                option.type.orEmpty(),
                otherModesEnabled = true,
                pin = mpin
            )
        ) { inProgress.value = it }
    }
    val mpinLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val mpin = result.data?.getStringExtra("key_mpin")
        val option = selected.value
        if (result.resultCode == Activity.RESULT_OK && mpin != null && option != null) initiate(option, mpin)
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
            items(options) { option ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { selected.value = option }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    RadioButton(selected = selected.value == option, onClick = { selected.value = option })
                    Text(option.displayName.orEmpty(), Modifier.padding(start = 8.dp, top = 12.dp))
                }
            }
        }
        Spacer(Modifier.padding(4.dp))
        Button(
            onClick = {
                val option = selected.value ?: return@Button
                if (option == wallet) mpinLauncher.launch(Intent(context, WalletMpinActivity::class.java))
                else initiate(option, null)
            },
            enabled = selected.value != null && !inProgress.value,
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            Text(stringResource(R.string.pay_now))
        }
    }
}
