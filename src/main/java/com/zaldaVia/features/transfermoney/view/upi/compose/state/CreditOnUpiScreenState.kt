/*
 * Holds the credit-on-UPI screen logic on top of ScanQRScreenState. Two formatters turn raw
 * card-number and expiry input into display text with the caret at the end. handleAddMoneyResult
 * reacts to the add-money API result by showing or hiding a progress dialog and launching
 * AddMoneyActivity through the given launcher, passing card details and a whole-number amount.
 * handlePaymentGatewayCallBack takes the activity result together with that same add-money result,
 * fills blank fields of the returned UPI response, and opens the transaction status screen.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.transfermoney.model.UpiTextStatusResponse
import com.zaldaVia.utils.DialogUtils
import kotlin.math.floor

class CreditOnUpiScreenState : ScanQRScreenState() {
    /**
     * Splits the input into groups of four separated by spaces, with at most four groups, so
     * everything past twelve characters stays in the last group. For example, "123456789" has
     * length 9, takes the second branch and becomes "1234 5678 9".
     */
    fun getCreditCardTextFor(cardNumber: String): TextFieldValue {
        val formattedCardNumber = when {
            cardNumber.length > 12 -> {
                val part1 = cardNumber.substring(0, 4)
                val part2 = cardNumber.substring(4, 8)
                val part3 = cardNumber.substring(8, 12)
                val part4 = cardNumber.substring(12)
                "$part1 $part2 $part3 $part4"
            }

            cardNumber.length > 8 -> {
                val part1 = cardNumber.substring(0, 4)
                val part2 = cardNumber.substring(4, 8)
                val part4 = cardNumber.substring(8)
                "$part1 $part2 $part4"
            }

            cardNumber.length > 4 -> {
                val part1 = cardNumber.substring(0, 4)
                val part2 = cardNumber.substring(4)
                "$part1 $part2"
            }

            else -> cardNumber
        }
        // The selection is collapsed at the end of the formatted text, so the caret sits after any
        // inserted spaces.
        return TextFieldValue(formattedCardNumber, selection = TextRange(formattedCardNumber.length))
    }

    fun getExpiryDateFor(expiryDate: String): TextFieldValue {
        val formattedExpiryDate = when {
            expiryDate.length == 1 -> {
                // A first digit above 1 cannot start a month, so "3" becomes "03". A non-digit
                // parses to 0 and is kept as typed. Input of length 2, or of 5 or more, passes
                // through unchanged.
                val firstDigit = expiryDate.toIntOrNull() ?: 0
                if (firstDigit > 1) "0$expiryDate" else expiryDate
            }

            expiryDate.length == 3 || expiryDate.length == 4 -> {
                // Splitting on the empty string yields empty entries at both ends, which the
                // filter drops, leaving one entry per character. So "1225" becomes "12/25" and
                // "122" becomes "12/2".
                val digits = expiryDate.split("").filter { it.isNotEmpty() }
                "${digits[0]}${digits[1]}/${digits[2]}" + (digits.getOrNull(3) ?: "")
            }

            else -> expiryDate
        }
        return TextFieldValue(
            formattedExpiryDate, selection = TextRange(formattedExpiryDate.length)
        )
    }


    /**
     * Does nothing for a null result. Loading shows a progress dialog, which needs context to be
     * an Activity. Finished dismisses the dialog and, when a value is present, builds the
     * AddMoneyActivity intent and launches it.
     */
    fun handleAddMoneyResult(
        apiResult: ApiResult<AddMoneyResponse>?,
        context: Context,
        amountText: String,
        addCardState: AddCardState,
        cardListState: CardListState,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        showPopupError: () -> Unit,
        isAddCardCheck: () -> Boolean,
    ) {
        apiResult?.let { result ->
            when (result) {
                is ApiResult.Finished -> {
                    DialogUtils.dismissProgress()
                    result.value?.let { addM ->
                        if (addM.rpPayload == null) {
                            showPopupError()
                            return
                        }
                        // A newly entered card sends its number, CVV and split expiry from
                        // addCardState. Otherwise only the CVV from cardListState is sent, and the
                        // number and expiry fields are null.
                        val isAddCard = isAddCardCheck()
                        val i = Intent(context, AddMoneyActivity::class.java)
                        i.putExtra(
                            "launch_type",
                            LaunchType.CREDIT_ON_UPI
                        )
                        addM.rpPayload?.let { response ->
                            i.putExtra("key_add_money_response", addM.copy(
                                rpPayload = response.copy(
                                    cardNumber = if (isAddCard) addCardState.cardNumber else null,
                                    cardCvv = if (isAddCard) addCardState.cvv else cardListState.cvv,
                                    // The expiry is typed as MMYY: the month is its first two digits.
                                    cardExpiryMonth = if (isAddCard) addCardState.expiryDate.substring(0,2) else  null,
                                    cardExpiryYear = if (isAddCard) addCardState.expiryDate.substring(2) else  null,
                                )))
                        }
                        // The amount is floored to a whole number, so "150.75" is sent as "150".
                        // Text that does not parse as a number leaves the extra off.
                        amountText.toDoubleOrNull()?.let { amt ->
                            i.putExtra(
                                "amount",
                                floor(amt).toInt().toString()
                            )
                        }
                        launcher.launch(i)
                    }
                }

                ApiResult.Loading -> {
                    DialogUtils.showProgress(context as Activity, "")
                }
            }
        }
    }

    /**
     * Acts only on RESULT_OK and ignores other result codes. The add-money value is used only when
     * addMoneyResult is Finished.
     */
    fun handlePaymentGatewayCallBack(
        result: ActivityResult,
        context: Context,
        addMoneyResult: ApiResult<AddMoneyResponse>?,
        qrDetailViewState: QRDetailViewState
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            val addM = if (addMoneyResult is ApiResult.Finished) {
                addMoneyResult.value
            } else {
                null
            }
            // Check if the "upi_pay_response" exists and assign it to upiPayResponse
            var upiPayResponse: UpiPayPollingResponse? = result.data?.let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 the response is read through ParcelableExtras. Older
                    // versions use the untyped getParcelableExtra with a safe cast, which yields
                    // null for a missing extra or one of another type.
                    ParcelableExtras.getUpiPayResponse(intent) as UpiPayPollingResponse?
                } else {
                    intent.getParcelableExtra<Parcelable>(
                        "upi_pay_response"
                    ) as? UpiPayPollingResponse
                }
            }

            // If walletAmount is 0 or null, copy it with amount from qrDetailViewState
            if (upiPayResponse?.walletAmount == null || upiPayResponse.walletAmount == 0.0) {
                // Every fill-in below uses ?.copy, so when the intent carried no response the
                // value stays null through all the steps. An amount text that does not parse sets
                // walletAmount to null.
                upiPayResponse = upiPayResponse?.copy(
                    walletAmount = qrDetailViewState.amountText.toDoubleOrNull()
                )
            }

            // If txnCode is empty or null, copy it with txnCode from addMoney
            if (upiPayResponse?.txnCode.isNullOrEmpty()) {
                upiPayResponse = upiPayResponse?.copy(
                    txnCode = addM?.txnCode
                )
            }

            // If payeeName is empty or null, copy it with payeeName from qrDetailViewState
            if (upiPayResponse?.payeeName.isNullOrEmpty()) {
                upiPayResponse = upiPayResponse?.copy(
                    payeeName = qrDetailViewState.payeeName
                )
            }

            // If upidText is empty or null, copy it with payeeAddress from qrDetailViewState
            if (upiPayResponse?.upiTextStatusResponse?.upidText.isNullOrEmpty()) {
                // When there is no status object at all, a new one is built that carries only the
                // payee address, with empty title, subtitle and status text.
                upiPayResponse = upiPayResponse?.copy(
                    upiTextStatusResponse = upiPayResponse.upiTextStatusResponse?.copy(
                        upidText = qrDetailViewState.payeeAddress
                    ) ?: UpiTextStatusResponse(
                        upidText = qrDetailViewState.payeeAddress,
                        statusText = "",
                        subtitle = "",
                        title = ""
                    )
                )
            }

            // The cast needs the context to be a DashboardActivity. This screen's route is passed
            // as appNav.
            AppNav.UpiTransactionStatusScreen.navigate(
                context = context as DashboardActivity,
                upiTransactionInfoResponse = upiPayResponse,
                appNav = AppNav.CreditOnUpiScreen.route
            )
        }
    }
}
