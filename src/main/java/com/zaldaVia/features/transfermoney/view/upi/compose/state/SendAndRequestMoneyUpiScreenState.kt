/*
 * Turns API results from the UPI send, request, polling and add-money flows into UI effects: a
 * progress dialog, navigation to status screens, or wallet bottom sheets. Most handlers follow one
 * pattern, where Loading shows progress and Finished dismisses it, then acts on the payload if
 * there is one. The add-money path has two steps: handleAddMoneyResult starts AddMoneyActivity
 * through a launcher, and handlePaymentGatewayCallBack fills missing fields of the returned
 * response from QRDetailViewState before opening the status screen. This class declares no fields,
 * so callers own the results and pass lambdas that clear results already handled.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiTextStatusResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.WalletBottomSheet
import com.zaldaVia.utils.DialogUtils
import kotlin.math.floor
import kotlin.math.roundToInt

class SendAndRequestMoneyUpiScreenState : ErrorScreenState() {


    fun handleRequestMoneyFlow(
        activity: DashboardActivity,
        value: ApiResult<CollectResponse>?,
        launchFrom: String?,
        clearRequestMoney: () -> Unit
    ) {
        // A null result means nothing has arrived yet, and the call does nothing.
        value?.let { apiResult ->
            when (apiResult) {
                is ApiResult.Finished -> {
                    DialogUtils.dismissProgress()
                    apiResult.value?.let {
                        // Only this launch source clears the request and goes to polling. If
                        // txnCode is missing, the request is still cleared but no navigation
                        // happens.
                        if (launchFrom == "key_add_money") {
                            clearRequestMoney()
                            // The amount is rounded before it is passed on: 99.5 becomes "100",
                            // and a null amount becomes "".
                            it.txnCode?.let { txnCode ->
                                AppNav.RequestMoneyPollingScreen.navigate(
                                    activity,
                                    txnCode,
                                    it.amount?.roundToInt()?.toString().orEmpty()
                                )
                            }
                        } else {
                            AppNav.CollectMoneyStatusDialog.navigate(
                                activity,
                                apiResult.value
                            )
                        }
                    }
                }

                ApiResult.Loading -> DialogUtils.showProgress(activity, "")
            }
        }

    }

    fun openTwoFASheet(
        openSheet: (WalletBottomSheet) -> Unit,
        closeSheet: (String) -> Unit
    ) {
        // Both leading arguments are null, and the sheet's callback passes the entered MPIN
        // straight to closeSheet.
        openSheet.invoke(
            WalletBottomSheet.TwoFABottomSheet(
                null,
                null,
                { mPin -> closeSheet.invoke(mPin) }
            )
        )
    }

    fun handlingPollingResponse(
        activity: AppCompatActivity,
        value: ApiResult<UpiPayPollingResponse?>,
        destination: String
    ) {
        when (value) {
            is ApiResult.Finished -> {
                DialogUtils.dismissProgress()

                value.value?.let {
                    // Every occurrence of "recent_payee" is stripped from the destination, so
                    // "xrecent_payee" becomes "x".
                    AppNav.UpiTransactionStatusScreen.navigate(
                        activity as DashboardActivity,
                        it,
                        destination.replace("recent_payee", "")
                    )
                }
            }

            ApiResult.Loading -> DialogUtils.showProgress(activity, "")
        }
    }

    /**
     * Only toggles the progress dialog. The VPA payload itself is ignored.
     */
    fun handlePollingResponse(
        activity: AppCompatActivity,
        value: ApiResult<ValidateVpaResponse?>?
    ) {
        value?.let {
            when (it) {
                is ApiResult.Finished -> DialogUtils.dismissProgress()
                ApiResult.Loading -> DialogUtils.showProgress(activity, "")
            }
        }
    }

    fun handlePaymentGatewayCallBack(
        result: ActivityResult,
        context: Context,
        addMoneyResult: ApiResult<AddMoneyResponse>?,
        qrDetailViewState: QRDetailViewState
    ) {
        // Any other result code, such as a cancel, leaves the screen unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val addMoneyData = if (addMoneyResult is ApiResult.Finished) addMoneyResult.value else null
            var upiPayResponse =
                result.data?.let {
                    // Android 13 and later read the extra through the ParcelableExtras helper.
                    // Older versions use the untyped getter with a safe cast, so an extra of the
                    // wrong type yields null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ParcelableExtras.getUpiPayResponse(it) as UpiPayPollingResponse?
                    } else {
                        it.getParcelableExtra<Parcelable>("upi_pay_response") as? UpiPayPollingResponse
                    }
                }

            // Each fallback below copies only a non-null response. A null response stays null
            // through every step and is passed to navigate as null. For example, walletAmount 0.0
            // with amountText "250.75" becomes 250.75, while a non-numeric amountText gives null.
            if (upiPayResponse?.walletAmount == null || upiPayResponse.walletAmount == 0.0) {
                upiPayResponse =
                    upiPayResponse?.copy(walletAmount = qrDetailViewState.amountText.toDoubleOrNull())
            }
            // The txnCode fallback comes from the add-money call only when that call reached
            // Finished; otherwise it is null.
            if (upiPayResponse?.txnCode.isNullOrEmpty()) {
                upiPayResponse = upiPayResponse?.copy(txnCode = addMoneyData?.txnCode)
            }
            if (upiPayResponse?.payeeName.isNullOrEmpty()) {
                upiPayResponse = upiPayResponse?.copy(payeeName = qrDetailViewState.payeeName)
            }
            // If there is no nested status response at all, a new one is built from three empty
            // strings and the payee address.
            if (upiPayResponse?.upiTextStatusResponse?.upidText.isNullOrEmpty()) {
                upiPayResponse = upiPayResponse?.copy(
                    upiTextStatusResponse =
                        upiPayResponse?.upiTextStatusResponse?.copy(upidText = qrDetailViewState.payeeAddress)
                            ?: UpiTextStatusResponse("", "", "", qrDetailViewState.payeeAddress)
                )
            }
            // Whatever the payment source, the status screen always gets CreditOnUpiScreen's
            // route.
            AppNav.UpiTransactionStatusScreen.navigate(
                context as DashboardActivity,
                upiPayResponse,
                AppNav.CreditOnUpiScreen.route
            )
        }
    }

    fun handleAddMoneyResult(
        apiResult: ApiResult<AddMoneyResponse>?,
        context: Context,
        amountText: String,
        cardListState: CardListState,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        showPopupError: () -> Unit
    ) {
        // A null result is ignored.
        apiResult?.let { result ->
            when (result) {
                ApiResult.Loading -> DialogUtils.showProgress(context as Activity, "")
                is ApiResult.Finished -> {
                    DialogUtils.dismissProgress()
                    result.value?.let { response ->
                        if (response.rpPayload == null) {
                            showPopupError.invoke()
                            return
                        }
                        val intent = Intent(context, AddMoneyActivity::class.java)
                        intent.putExtra(
                            "launch_type",
                            LaunchType.CREDIT_ON_UPI
                        )
                        // The CVV from cardListState is placed into a copy of rpPayload. The
                        // response object that was received is not modified.
                        intent.putExtra(
                            "key_add_money_response",
                            response.copy(
                                rpPayload = response.rpPayload?.copy(cardCvv = cardListState.cvv)
                            )
                        )
                        // The amount is floored to a whole-number string, so "250.75" becomes
                        // "250". Unparsable text adds no "amount" extra at all.
                        amountText.toDoubleOrNull()?.let {
                            intent.putExtra(
                                "amount",
                                floor(it).toInt().toString()
                            )
                        }
                        launcher.launch(intent)
                    }
                }
            }
        }
    }


    fun handleMPinError(
        openSheet: (WalletBottomSheet) -> Unit,
        value: Pair<Int, String>?,
        clearMPinError: () -> Unit,
        closeSheet: (String) -> Unit
    ) {
        // Progress is dismissed for any non-null error, even one whose code matches neither branch
        // below.
        value?.let {
            DialogUtils.dismissProgress()
        }

        // Each code group reopens the MPIN sheet with the error message; the second group also
        // selects the failed-setup view. clearMPinError runs only for matched codes, so a null or
        // unmatched code leaves the error set.
        when (value?.first) {
            2343499,
            100054,
                -> {
                openSheet.invoke(
                    WalletBottomSheet.TwoFABottomSheet(
                        value?.second,
                        null,
                        closeSheet
                    )
                )
                clearMPinError.invoke()
            }

            100532,
            424771,
                -> {
                openSheet.invoke(
                    WalletBottomSheet.TwoFABottomSheet(
                        value?.second,
                        WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW,
                        closeSheet
                    )
                )
                clearMPinError.invoke()
            }
        }
    }

}
