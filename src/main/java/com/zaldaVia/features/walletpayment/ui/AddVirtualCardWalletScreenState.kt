package com.zaldaVia.features.walletpayment.ui

import androidx.compose.runtime.mutableStateOf
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentEvent

class AddVirtualCardWalletScreenState(
    private val data: AddVirtualCardWalletScreenStateData
) {
    //card details
    val cardNumber = mutableStateOf("")
    val expiryDate = mutableStateOf("")
    val cvvNumber = mutableStateOf("")
    val cardNetwork = mutableStateOf("")
    val nameOnCard = mutableStateOf("")
    val removeAddedSeparator = mutableStateOf(false)
    val isCardIconVisible = mutableStateOf(false)

    val errorCardNumber = mutableStateOf(false)
    val errorExpiryDate = mutableStateOf(false)
    val errorCVVNumber = mutableStateOf(false)
    val errorNameOnCard = mutableStateOf(false)

    // validations
    val isCardNumberValid = mutableStateOf(false)
    val isExpiryDateValid = mutableStateOf(false)

    val isCVVNumberValid = mutableStateOf(false)
    val isNameOnCardValid = mutableStateOf(false)

    init {
        initObservers()
    }

    private fun initObservers() {
        // Observers are bound to lifecycleOwner, so updates stop once it is destroyed.
        data.paymentViewModel.event.observe(data.lifecycleOwner) { event ->
            when (event) {
                is WalletPaymentEvent.OnBinTypeSuccess -> {
                    // Only a "DB" response, in any case, means debit; every other response counts
                    // as a credit card.
                    data.paymentViewModel.cardType = if (
                        event.response.equals("DB", true)
                    ) "debit_card" else "credit_card"
                }
                else -> {}
            }
        }

        data.paymentViewModel.errorEvent.observe(
            data.lifecycleOwner
        ) { errorEvent ->
            handleStoreApiError(
                errorEvent = errorEvent, context = data.context,
                appUtils = data.appUtils,
                appPreferences = data.appPreferences,
                retrofitUtils = data.retrofitUtils
            )
        }
    }

    /**
     * get card network type like VISA, MASTER etc
     */
    fun getCardNetworkType() {
        val _cardNumber = cardNumber.value
            .filter { it.isWhitespace().not() }

        // Network lookup waits for more than six digits; at six or fewer the icon hides but
        // cardNetwork keeps its last value.
        if (_cardNumber.length > 6) {
            cardNetwork.value = data.razorpay.getCardNetwork(_cardNumber)
            isCardIconVisible.value = true
        } else {
            isCardIconVisible.value = false
        }
    }

    /**
     * get card type like DEBIT/CREDIT etc
     */
    fun getCardType() {
        val _cardNumber = cardNumber.value
            .filter { it.isWhitespace().not() }
        // Exactly six digits triggers one BIN lookup per time the typed number passes through that
        // length, e.g. "4111 11" sends "411111".
        if (_cardNumber.length == 6) {
            data.paymentViewModel.getBinType(_cardNumber)
        }
    }

    fun isCreditCardAllowed(): Boolean {
        // Returns false only when the flow is CREDIT_CARD (any case), ccAddMoneyAllowed is false
        // and the BIN lookup marked the card as credit; a null flow or null flag allows it.
        return (data.paymentFlow ?: "").equals("CREDIT_CARD", true).not()
                || data.ccAddMoneyAllowed != false
                || data.paymentViewModel.cardType != "credit_card"
    }

    /**
     * validate card number
     */
    fun isCardNumberValidByRazorpay(): Boolean {
        val _cardNumber = cardNumber.value
            .filter { it.isWhitespace().not() }
        return data.razorpay.isValidCardNumber(_cardNumber)
    }

    /**
     * validate name on card length
     */
    fun isNameOnCardLengthValid(): Boolean {
        return nameOnCard.value.length in 1..100
    }

    // Called by WishListingObserver: each hands the observed value on to function.
    companion object {
        @JvmStatic fun onFirstWalletCardEvent(value: Any?, function: (Any?) -> Unit) = function(value)
        @JvmStatic fun onSecondWalletCardEvent(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
