/*
 * Drives the pharmacy checkout and payment screen. Each public method launches a coroutine on the
 * main dispatcher, calls one repository endpoint, and turns the ResultType and the response code
 * into events. Most results go out through event, while place-order success and generic
 * place-order errors go through placeOrderEvent. addressId, promoCode and creditType are mutable
 * fields that the screen sets before getCheckout or placeOrder reads them. Placing an order needs
 * setPlaceOrderData first: it stores the order data, then either hands off to an MPIN prompt for
 * wallet payments or places the order at once.
 */
package com.zaldaVia.features.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.LoadingEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.EPPlaceOrderRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.request.ValidateCardRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.order.api.response.OrderInvoiceResponse
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.payment.model.PlaceOrderData
import com.zaldaVia.features.payment.repository.EPharmacyPaymentRepository
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.maskCardNumber
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EPPaymentViewModel(
    private val ePharmacyPaymentRepository: EPharmacyPaymentRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider
) : BaseViewModel() {

    /**
     * Single-shot events for cart, checkout, quotation, card, polling, token and invoice results,
     * and also for the MPIN and address errors raised while placing an order.
     */
    private val _event = SingleLiveData<EPharmacyPaymentEvent>()
    val event: LiveData<EPharmacyPaymentEvent> = _event

    /**
     * Carries only PlaceOrderSuccess and PlaceOrderErrorMessage, so the screen can observe the
     * order outcome apart from the other events.
     */
    private val _placeOrderEvent = SingleLiveData<EPharmacyPaymentEvent>()
    val placeOrderEvent: LiveData<EPharmacyPaymentEvent> = _placeOrderEvent

    /**
     * Read by getCheckout and placeOrder at the moment each builds its request. getCheckout sends
     * a value of 0 as null, while placeOrder sends it unchanged.
     */
    var addressId: Long? = null
    /**
     * Both getCheckout and placeOrder send an empty promo code as null.
     */
    var promoCode: String = ""
    var doctorCallback: Boolean = false
    /**
     * Sent as credit_type by getCheckout only. placeOrder uses the creditType stored in
     * placeOrderData instead.
     */
    var creditType: String = ""

    /**
     * Only setPlaceOrderData sets this. placeOrder reads it, so calling placeOrder before any
     * setPlaceOrderData throws UninitializedPropertyAccessException.
     */
    private lateinit var placeOrderData: PlaceOrderData
    private var blockId: String? = null

    /**
     * Maps the checkout response code. The address code and 0 are posted on event and then
     * cleared, and any other code shows a bottom-sheet popup. On success, data is passed on even
     * when it is null.
     */
    private fun handleCheckOutResponse(genericResponse: GenericResponse<EPCheckoutResponse>) {
        when(genericResponse.code) {
            // address not found
            400203 -> {
                _event.value = EPharmacyPaymentEvent.OnAddressNotFoundError(genericResponse.message)
                // Clearing right after posting leaves null as the held value, so observers must
                // skip null. The same post-then-clear pair is used in the other branches that
                // clear.
                _event.value = null
            }
            0 -> {
                _event.value = EPharmacyPaymentEvent.OnCheckoutResponseSuccess(genericResponse.data)
                _event.value = null
            }
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(genericResponse.message))
            }
        }
    }

    /**
     * Used for multi-product removal. The event is posted only from the block handed to
     * BaseViewModel's checkForApiSuccess.
     */
    private fun handleRemoveCartProductSuccess(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message){
            _event.value = EPharmacyPaymentEvent.OnCartRemoveMultipleProductSuccess
        }
    }

    /**
     * Internal, so code in the same module can call it as well. It copies the unmasked card
     * number, CVV and expiry from the caller's AddMoneyRequest into the response's rpPayload, so
     * the payment step gets card data that the request itself carried masked. If there is no
     * cardInfo or no rpPayload, the payload stays as returned. If data is null, no event is
     * posted.
     */
    internal fun handlePlaceOrderSuccess(genericResponse: GenericResponse<PlaceOrderResponse>,
                                         addMoneyRequest: AddMoneyRequest) {
        checkForPlaceOrderApiSuccess(genericResponse.code, genericResponse.message){
            genericResponse.data?.let {
                addMoneyRequest.cardInfo?.let {cardInfo ->
                    it.paymentData?.rpPayload?.apply {
                        cardNumber = cardInfo.number
                        cardCvv = cardInfo.cvv
                        cardExpiryMonth = cardInfo.expiryMonth
                        cardExpiryYear = cardInfo.expiryYear
                    }
                }
                // The AddMoneyRequest passed along here is the unmasked one that placeOrder
                // received from placeOrderData.
                _placeOrderEvent.value = EPharmacyPaymentEvent.PlaceOrderSuccess(it, addMoneyRequest)
            }
        }
    }

    /**
     * Splits outcomes between the two streams. MPIN and address codes go to event and are cleared,
     * 0 runs block, and any other code becomes a PlaceOrderErrorMessage on placeOrderEvent that is
     * not cleared.
     */
    private fun checkForPlaceOrderApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            // invalid MPIN
            2343499, 100054, 424768 -> {
                _event.value = EPharmacyPaymentEvent.InvalidMPin(message)
                _event.value = null
            }

            // MPIN locked
            100532, 424771 -> {
                _event.value = EPharmacyPaymentEvent.MpinLockedScreen(message)
                _event.value = null
            }

            // address not found
            400203 -> {
                _event.value = EPharmacyPaymentEvent.OnAddressNotFoundError(message)
                _event.value = null
            }

            0 -> {
                block()
            }

            else -> _placeOrderEvent.value = EPharmacyPaymentEvent.PlaceOrderErrorMessage(message)
        }
    }

    /**
     * A call made while the loading state is ShowLoading is dropped, which blocks a second submit
     * while one is in flight. getCheckout sets the same state, so a placeOrder call during a
     * checkout load is also dropped.
     */
    fun placeOrder(mPin: String? = null) {
        if (singleLoadingEvent.value != LoadingEvent.ShowLoading) {
            setLoadingEventValue(LoadingEvent.ShowLoading)
            // Taken before launching, so a setPlaceOrderData call made while this request is being
            // built cannot change what it sends.
            val localPlaceOrderData = placeOrderData

            viewModelScope.launch(coroutineDispatchersProvider.main) {
                if (!isActive) return@launch
                val genericResponse: ResultType<GenericResponse<PlaceOrderResponse>>

                val ePlaceOrderRequest = EPPlaceOrderRequest(
                    mPin = mPin
                )

                // An empty orderId leaves whatever orderId EPPlaceOrderRequest starts with.
                if (localPlaceOrderData.orderId.isNotEmpty()) {
                    ePlaceOrderRequest.orderId = localPlaceOrderData.orderId
                }

                // Only the masked copy built below is sent. When there is no cardInfo, the copy's
                // cardInfo is null too.
                val addMoneyRequest = localPlaceOrderData.addMoneyRequest
                // card details are masked before being sent to the API
                val apiRequestCardInfo = addMoneyRequest.cardInfo?.copy(
                    cvv = "***",
                    expiryMonth = "**",
                    expiryYear = "**",
                    number = maskCardNumber(addMoneyRequest.cardInfo!!.number)
                )

                // A data-class copy, so localPlaceOrderData.addMoneyRequest keeps the unmasked
                // card for handlePlaceOrderSuccess.
                val apiRequest = localPlaceOrderData.addMoneyRequest.copy(
                    cardInfo = apiRequestCardInfo
                )

                ePlaceOrderRequest.apply {
                    // The qualified this reads the view model's fields and not the request
                    // properties of the same name, so their values at this point are what get
                    // sent.
                    this.addressId = this@EPPaymentViewModel.addressId
                    this.paymentMethod = localPlaceOrderData.paymentMethod
                    this.promoCode = this@EPPaymentViewModel.promoCode.ifEmpty { null }
                    this.addMoneyPGRequest = apiRequest
                    this.creditType = localPlaceOrderData.creditType
                }

                // A null or empty blockId, including the default from setPlaceOrderData, goes to
                // placeQuotationOrder. Only a non-empty blockId goes to placeOrder.
                genericResponse = if(localPlaceOrderData.blockId.isNullOrEmpty()){
                    ePharmacyPaymentRepository.placeQuotationOrder(ePlaceOrderRequest)
                }else{
                    ePharmacyPaymentRepository.placeOrder(ePlaceOrderRequest)
                }

                // Loading is hidden and the progress dialog dismissed before either result is
                // handled, so both the success and the error path end the spinner.
                setLoadingEventValue(LoadingEvent.HideLoading)
                DialogUtils.dismissProgress()
                when (genericResponse) {
                    is ResultType.Success -> {
                        handlePlaceOrderSuccess(genericResponse.value, localPlaceOrderData.addMoneyRequest)
                    }
                    is ResultType.Error -> {
                        handleErrorResponse(genericResponse.state)
                    }
                }
            }
        }
    }

    /**
     * The flag is passed straight to getDPInvoice. A successful response with non-null data posts
     * OnDPInvoiceSuccess, and transport errors go to handleError.
     */
    fun getOrderInvoice(requestForDpInvoice: Boolean) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse =
                ePharmacyPaymentRepository.getDPInvoice(requestForDpInvoice)) {
                is ResultType.Success -> {
                    handleStoreInvoiceResponse(genericResponse.value)
                }
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
            }
        }
    }

    private fun handleStoreInvoiceResponse(value: GenericResponse<OrderInvoiceResponse>) {
        checkForApiSuccess(value.code, value.message) {
            value.data?.let {
                _event.value = EPharmacyPaymentEvent.OnDPInvoiceSuccess(it)
            }
        }
    }

    private fun handleValidateTokenResponse(genericResponse: GenericResponse<Any>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = EPharmacyPaymentEvent.OnValidateTokenSuccess
        }
    }

    /**
     * Hides loading on both outcomes without showing it here. A transport error posts
     * OnValidateTokenFailed rather than going through the shared error handling.
     */
    fun validateToken() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse = ePharmacyPaymentRepository.validateToken()) {
                is ResultType.Success -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleValidateTokenResponse(genericResponse.value)
                }
                is ResultType.Error -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    _event.value = EPharmacyPaymentEvent.OnValidateTokenFailed
                }
            }
        }
    }

    /**
     * Transport errors go to handleErrorResponse, and code-level results are mapped in
     * handleQuotationDataResponse.
     */
    fun getQuotationData(orderId: String){
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse = ePharmacyPaymentRepository.getQuotationData(orderId)) {
                is ResultType.Success -> {
                    handleQuotationDataResponse(genericResponse.value)
                }
                is ResultType.Error -> {
                    handleErrorResponse(genericResponse.state)
                }
            }
        }
    }

    /**
     * Uses the same code mapping as handleCheckOutResponse, except that a success with null data
     * posts nothing and the success event is not cleared afterwards.
     */
    private fun handleQuotationDataResponse(response: GenericResponse<PharmacyQuotationResponse>) {
        when(response.code){
            // address not found
            400203 -> {
                _event.value = EPharmacyPaymentEvent.OnAddressNotFoundError(response.message)
                _event.value = null
            }
            0 -> {
                response.data?.let {
                    _event.value = EPharmacyPaymentEvent.OnQuotationResponseSuccess(it)
                }
            }
            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(response.message))
            }
        }
    }

    /**
     * When trackEmptyCart is true, an empty item list also raises OnTrackEmptyCart before the
     * normal cart event.
     */
    fun getCart(trackEmptyCart: Boolean = false) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse = ePharmacyPaymentRepository.getCart()) {
                is ResultType.Error -> {
                    handleErrorResponse(genericResponse.state)
                }
                is ResultType.Success -> {
                    handleCartResponse(trackEmptyCart, genericResponse.value)
                }
            }
        }
    }

    /**
     * Stores the order data, then branches on the payment method. The wallet type calls
     * callMPINLauncher and does not place the order here. Any other method shows progress and
     * calls placeOrder at once with a null MPIN. The stored blockId later picks the endpoint in
     * placeOrder.
     */
    fun setPlaceOrderData(addMoneyRequest: AddMoneyRequest, paymentMethod:String,
                          orderId: String, blockId: String? = "", creditType: String,
                          showProgressDialog: () -> Unit,
                          callMPINLauncher: () -> Unit){

        this.placeOrderData = PlaceOrderData(addMoneyRequest, paymentMethod, orderId, blockId, creditType)

        if (paymentMethod == PharmacyPaymentType.TYPE_WALLET.type) {
            callMPINLauncher()
        } else {
            showProgressDialog()
            placeOrder()
        }
    }

    /**
     * Null or empty ids are ignored, so an earlier non-empty id stays in place.
     */
    fun setBlockIdForPlaceOrder(cartBlockId: String?){
        if(!cartBlockId.isNullOrEmpty()){
            this.blockId = cartBlockId
        }
    }

    /**
     * Shows loading before launching, and both outcomes hide it before their result is handled.
     */
    fun getCheckout(orderId: String, subPaymentMethod: String? = null) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // Example: addressId 0 and an empty promoCode send address_id and promo_code as null,
            // while addressId 15 is sent as 15. An empty orderId is sent as a null order_uuid. The
            // unnamed false is passed by position to the constructor's fourth parameter.
            val checkoutRequest =
                PharmacyCheckOutRequest(
                    promo_code = promoCode.ifEmpty { null },
                    order_uuid = orderId.ifEmpty { null },
                    address_id = if (addressId == 0L) null else addressId,
                    false,
                    credit_type = creditType,
                    launch_screen = "summary",
                    sub_payment_method = subPaymentMethod
                )
            when (val genericResponse =
                ePharmacyPaymentRepository.checkOut(checkoutRequest)) {
                is ResultType.Error -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleErrorResponse(genericResponse.state)
                }
                is ResultType.Success -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleCheckOutResponse(genericResponse.value)
                }
            }
        }
    }

    /**
     * One response can post two events. An empty list posts OnTrackEmptyCart, and then
     * OnCartResponseSuccess replaces it. A null items list does not count as empty, because the
     * null-safe isEmpty() == true check is false for null.
     */
    private fun handleCartResponse(trackEmptyCart: Boolean, response: GenericResponse<EPharmacyCartResponse>) {
        checkForApiSuccess(response.code, response.message){
            if (trackEmptyCart && response.data?.items?.isEmpty() == true) {
                _event.value = EPharmacyPaymentEvent.OnTrackEmptyCart
            }
            response.data?.let {
                _event.value = EPharmacyPaymentEvent.OnCartResponseSuccess(it)
            }
        }
    }

    /**
     * The response data is ignored, and only the code decides whether OnCartProductAddedSuccess is
     * posted.
     */
    private fun handleCartProductAddedResponse(response: GenericResponse<EPCheckoutResponse>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = EPharmacyPaymentEvent.OnCartProductAddedSuccess
        }
    }

    /**
     * type may be null and is passed into EPAddToCartRequest as it is.
     */
    fun getAddOrUpdateCartProduct(productId: Int, quantity: Int, type: String?) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch

            val request = EPAddToCartRequest(productId, quantity, type)
            when (val genericResponse =
                ePharmacyPaymentRepository.getAddOrUpdateCartProduct(request)
            ) {
                is ResultType.Error -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleErrorResponse(genericResponse.state)
                }
                is ResultType.Success -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleCartProductAddedResponse(genericResponse.value)
                }
            }
        }
    }

    /**
     * Removes a single product. Its success posts OnCartProductRemoveSuccess, which is a different
     * event from the one for multi-product removal.
     */
    fun getRemoveProduct(productId: Int) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse = ePharmacyPaymentRepository.getRemoveCartProduct(productId)) {
                is ResultType.Error -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleErrorResponse(genericResponse.state)
                }
                is ResultType.Success -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleCartProductRemovedRes(genericResponse.value)
                }
            }
        }
    }

    /**
     * Posts OnCartProductRemoveSuccess only from the block handed to checkForApiSuccess. The
     * response data is not read.
     */
    private fun handleCartProductRemovedRes(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = EPharmacyPaymentEvent.OnCartProductRemoveSuccess
        }
    }

    /**
     * Does not show loading itself, but hides it on both outcomes.
     */
    fun getRemoveCartProducts(productIds: List<Int>) {

        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse =
                ePharmacyPaymentRepository.getRemoveCartProducts(productIds)) {
                is ResultType.Error -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleErrorResponse(genericResponse.state)
                }
                is ResultType.Success -> {
                    setLoadingEventValue(LoadingEvent.HideLoading)
                    handleRemoveCartProductSuccess(genericResponse.value)
                }
            }
        }
    }

    /**
     * Transport errors go to handleError, while code-level errors go through
     * checkForValidateCardApiSuccess.
     */
    fun validateCard(validateCardRequest: ValidateCardRequest) {

        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse =
                ePharmacyPaymentRepository.validateCard(validateCardRequest)) {
                is ResultType.Success -> {
                    handleCardValidationSuccess(genericResponse.value)
                }
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
            }
        }
    }

    /**
     * On code 0 it posts OnCardValidationSuccess and ignores the response data.
     */
    private fun handleCardValidationSuccess(response: GenericResponse<Any>) {
        checkForValidateCardApiSuccess(response.code, response.message) {
            _event.value = EPharmacyPaymentEvent.OnCardValidationSuccess
        }
    }

    /**
     * Card-specific codes post their events without clearing them afterwards, unlike the MPIN and
     * address branches. Any other non-zero code shows a bottom-sheet popup.
     */
    private fun checkForValidateCardApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            // Raltevo wallet card
            400779 -> {
                _event.value = EPharmacyPaymentEvent.OnRaltevoWalletCardError(message)
            }

            // inactive BIN card
            400780,
            400781 -> {
                _event.value = EPharmacyPaymentEvent.OnInactiveBinCardError(message)
            }

            0 -> {
                block()
            }

            else -> {
                setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
            }
        }
    }

    /**
     * The BIN type string is posted only when the response carries non-null data.
     */
    private fun handleBinTypeSuccess(genericResponse: GenericResponse<String>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message){
            genericResponse.data?.let {
                _event.value = EPharmacyPaymentEvent.OnBinTypeSuccess(it)
            }
        }
    }

    /**
     * The full card number passed in goes straight to the repository's getBinType.
     */
    fun getBinType(cardNumber: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse = ePharmacyPaymentRepository.getBinType(cardNumber)) {
                is ResultType.Success -> {
                    handleBinTypeSuccess(genericResponse.value)
                }
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
            }
        }
    }

    /**
     * A transport error and a non-zero response code both post the same PgPollingError, so
     * observers cannot tell the two apart.
     */
    fun pgPolling(txnNum: String, orderId: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val genericResponse =
                ePharmacyPaymentRepository.pgPolling(txnNum, orderId)) {
                is ResultType.Success -> {
                    handlePgPollingSuccess(genericResponse.value)
                }
                is ResultType.Error -> {
                    _event.value = EPharmacyPaymentEvent.PgPollingError
                }
            }
        }
    }

    /**
     * Code 0 posts PgPollingSuccess with data even when that data is null.
     */
    private fun handlePgPollingSuccess(genericResponse: GenericResponse<StorePgPollingResponse>) {
        when (genericResponse.code) {
            0 -> {
                _event.value = EPharmacyPaymentEvent.PgPollingSuccess(genericResponse.data)
            }

            else     -> {
                _event.value = EPharmacyPaymentEvent.PgPollingError
            }
        }
    }

    /**
     * The order id and the callback request are passed to the repository as given. A success with
     * data posts RazorpayCallBackSuccess, and transport errors go to handleError.
     */
    fun razorpayCallBack(orderId: String,
                         request: RazorPayCallBackRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val genericResponse = ePharmacyPaymentRepository.razorpayCallBack(orderId, request)
            when (genericResponse) {
                is ResultType.Success -> {
                    handleRazorpayCallBackSuccess(genericResponse.value)
                }
                is ResultType.Error -> {
                    handleError(genericResponse.state)
                }
            }
        }
    }

    /**
     * Posts the callback response only from the checkForApiSuccess block, and only when data is
     * non-null.
     */
    private fun handleRazorpayCallBackSuccess(genericResponse: GenericResponse<RazorPayCallBackResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message){
            genericResponse.data?.let {
                _event.value =  EPharmacyPaymentEvent.RazorpayCallBackSuccess(it)
            }
        }
    }

    /**
     * pinCode must parse as an Int, since toInt throws NumberFormatException otherwise. Leading
     * zeros are dropped, so 012345 is sent as 12345.
     */
    fun setDefaultPinCode(pinCode: String) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            val apiResponse = ePharmacyPaymentRepository.setDefaultPinCodeForCustomer(
                PinCodeRequest(pincode = pinCode.toInt()))
            when (apiResponse) {
                is ResultType.Error -> { handleErrorResponse(apiResponse.state) }
                is ResultType.Success -> { handleSetDefaultPinCodeSuccess(apiResponse.value) }
            }
        }
    }

    /**
     * The returned profile is ignored. A success code only posts OnDefaultPincodeSet.
     */
    private fun handleSetDefaultPinCodeSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        checkForApiSuccess(genericResponse.code, genericResponse.message) {
            _event.value = EPharmacyPaymentEvent.OnDefaultPincodeSet
        }
    }
}
