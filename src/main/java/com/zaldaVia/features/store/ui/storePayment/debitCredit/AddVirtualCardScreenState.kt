/*
 * Holds the Compose-observable state of a card entry form and connects it to a payment view model.
 * Card-number checks strip whitespace first, then pass the digits to Razorpay for network
 * detection and number validation. Construction subscribes to the view model's event and error
 * streams on the given lifecycle owner. Calls to fetchBinType and validateCard start requests, and
 * their results come back later through those observers into the mutable states.
 */
package com.zaldaVia.features.store.ui.storePayment.debitCredit

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.checkout.api.request.ValidateCardRequest
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent.OnBinTypeSuccess
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent.OnCardValidationSuccess
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent.OnRaltevoWalletCardError
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent.OnInactiveBinCardError
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.maskCardNumber
import com.razorpay.Razorpay

class AddVirtualCardScreenState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val razorpay: Razorpay,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val paymentViewModel: EPPaymentViewModel,
    private val lifecycleOwner: LifecycleOwner,
) {
    val cardNumber: MutableState<String> = mutableStateOf("")
    val expiryDate: MutableState<String> = mutableStateOf("")
    val cvvNumber: MutableState<String> = mutableStateOf("")
    val cardNetwork: MutableState<String> = mutableStateOf("")
    val nameOnCard: MutableState<String> = mutableStateOf("")
    val removeAddedSeparator: MutableState<Boolean> = mutableStateOf(false)
    val isCardIconVisible: MutableState<Boolean> = mutableStateOf(false)
    val errorCardNumber: MutableState<Boolean> = mutableStateOf(false)
    val errorExpiryDate: MutableState<Boolean> = mutableStateOf(false)
    val errorCVVNumber: MutableState<Boolean> = mutableStateOf(false)
    val errorNameOnCard: MutableState<Boolean> = mutableStateOf(false)
    val isCardNumberValid: MutableState<Boolean> = mutableStateOf(false)
    val isExpiryDateValid: MutableState<Boolean> = mutableStateOf(false)
    val isCVVNumberValid: MutableState<Boolean> = mutableStateOf(false)
    val isNameOnCardValid: MutableState<Boolean> = mutableStateOf(false)
    /**
     * This flag and the error flag below are only set to true, by the observers. Nothing in this
     * class sets them back to false.
     */
    val isCardValidResponseSuccess: MutableState<Boolean> = mutableStateOf(false)
    val isCardValidResponseError: MutableState<Boolean> = mutableStateOf(false)
    val isContinueWithRaltevoCardButton: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays null until an inactive-BIN or wallet-card error event delivers a message.
     */
    val cardValidationErrorMessage: MutableState<String?> = mutableStateOf<String?>(null)
    /**
     * Stays "credit_card" until a BIN-type response matches "DB".
     */
    val cardType: MutableState<String> = mutableStateOf("credit_card")

    fun getCardNetworkType() {
        val validCardNumber = cardNumber.value.filter { !it.isWhitespace() }
        // The network lookup needs more than six digits. For example, "4111 11" strips to six
        // digits, so the icon stays hidden.
        if (validCardNumber.length > 6) {
            cardNetwork.value = razorpay.getCardNetwork(validCardNumber)
            isCardIconVisible.value = true
        } else {
            isCardIconVisible.value = false
        }
    }

    fun initObservers() {
        paymentViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is OnBinTypeSuccess -> {
                    // The match ignores case, so "db" or "DB" gives "debit_card". Any other
                    // response text gives "credit_card".
                    cardType.value = if (event.response.equals(
                            "DB",
                            true
                        )
                    ) "debit_card" else "credit_card"
                }

                is OnCardValidationSuccess -> {
                    isCardValidResponseSuccess.value = true
                }

                is OnInactiveBinCardError -> {
                    cardValidationErrorMessage.value = event.message
                    isCardValidResponseError.value = true
                    isContinueWithRaltevoCardButton.value=false

                }

                is OnRaltevoWalletCardError -> {
                    cardValidationErrorMessage.value = event.message
                    isCardValidResponseError.value = true
                    // Matches the inactive-BIN error, except that this one turns on the option to
                    // continue with the Raltevo card.
                    isContinueWithRaltevoCardButton.value=true


                }

                else -> {}
            }
        }

        // View-model failures go to the shared store error handler rather than to a form field.
        paymentViewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
        }
    }

    fun validateCard(isWalletSetUp: Boolean) {
        val validCardNumber = cardNumber.value.filter { !it.isWhitespace() }
        // The threshold is six digits inclusive, one fewer than getCardNetworkType needs. Shorter
        // input sends no request and leaves the result flags unchanged.
        if (validCardNumber.length >= 6) {
            paymentViewModel.validateCard(
                ValidateCardRequest(
                    maskCardNumber(validCardNumber),
                    isWalletSetUp
                )
            )
        }
    }

    fun fetchBinType() {
        val validCardNumber = cardNumber.value.filter { !it.isWhitespace() }
        // The request only fires at exactly seven digits. Typing "1234 567" triggers it, an eighth
        // digit does not, and a pasted full number skips it.
        if (validCardNumber.length == 7) {
            paymentViewModel.getBinType(validCardNumber)
        }
    }

    fun isValidCardNumber(): Boolean {
        val validCardNumber = cardNumber.value.filter { !it.isWhitespace() }
        return razorpay.isValidCardNumber(validCardNumber)
    }

    fun isNameOnCardLengthValid(): Boolean {
        // Inclusive bounds: an empty name fails, 100 characters pass and 101 fail. Spaces count
        // toward the length.
        return nameOnCard.value.length in 1..100
    }

    /**
     * Property initializers and init blocks run in textual order, so this block being last means
     * every state exists before an observer can write to it.
     */
    init {
        initObservers()
    }

}
