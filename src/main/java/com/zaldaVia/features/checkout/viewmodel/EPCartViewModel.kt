/*
 * Drives the pharmacy cart and checkout screens by turning UI calls into EPCartRepository requests
 * and publishing the outcomes as CartEvent values. Each public loader launches a coroutine on the
 * main dispatcher and unwraps ResultType. Error states go to base-class handlers, and Success
 * bodies go to a private handler. Those handlers pass the server's numeric code to a shared
 * checker, which emits a specific event, runs a success block, or shows a bottom-dialog error. The
 * fields promoCode, orderId, address and cartProductList must be set before the checkout,
 * quotation and coupon calls read them.
 */
package com.zaldaVia.features.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.event.LoadingEvent
import com.zaldaVia.core.event.PaginationEvent
import com.zaldaVia.core.livedata.SingleLiveData
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.PromoCode
import com.zaldaVia.features.checkout.common.StoreCustomPageSource
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.checkout.pagination.StoreCouponPageSource
import com.zaldaVia.features.checkout.repository.EPCartRepository
import com.zaldaVia.features.order.api.request.RemoveQuotationProductRequest
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.response.CartCountApiResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.model.CommonData
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.CoroutineDispatchersProvider
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class EPCartViewModel(
    val cartRepository: EPCartRepository,
    private val coroutineDispatchersProvider: CoroutineDispatchersProvider,
) : BaseViewModel() {
    /**
     * Cart-screen events. Handlers with an isFromCart flag send here only when it is true; all
     * other handlers always send here.
     */
    private val _event = SingleLiveData<CartEvent>()
    val event: LiveData<CartEvent> get() = _event

    /**
     * Receives cart and checkout results only when callers pass isFromCart as false, so a store
     * screen can observe them apart from the cart screen.
     */
    private val _storeEvent = SingleLiveData<CartEvent>()
    val storeEvent: LiveData<CartEvent> get() = _storeEvent

    /**
     * Both page sources are given this instance, so address and coupon paging report through one
     * LiveData. Sources already created keep the instance they were given even if the property is
     * reassigned.
     */
    var paginationEvent = MutableLiveData<PaginationEvent>()

    /**
     * Only its id is sent at checkout, and only when the address is non-null and the id is not 0L;
     * otherwise the request carries null.
     */
    var address: EPharmacyAddressResponse? = null
    /**
     * An empty string means no promo code: getCheckOut and getOpenCheckOut send null instead of an
     * empty string.
     */
    var promoCode: String = ""
    /**
     * getQuotationData sends this as it stands, while getCheckOut turns an empty value into null.
     */
    var orderId: String = ""
    /**
     * The coupon pager reads this each time it builds a new source, and it falls back to an empty
     * list when null.
     */
    var cartProductList: List<CartItem>? = emptyList()

    /* User Addresses*/
    val userAddresses: Flow<PagingData<EPharmacyAddressResponse>> = Pager(
        PagingConfig(pageSize = 5)
    ) {
        // The factory runs for every new paging generation, so a refresh gets a fresh source.
        // cachedIn keeps loaded pages while viewModelScope lives, so a new collector does not
        // start from an empty list.
        StoreCustomPageSource(cartRepository, paginationEvent)
    }.flow.cachedIn(viewModelScope)

    /* Get PromoCodesList */
    val promoCodes: Flow<PagingData<PromoCode>> = Pager(
        PagingConfig(pageSize = 5)
    ) {
        // cartProductList is read when the source is created, not when the ViewModel is built, so
        // coupons reflect the list at the latest refresh. The second request argument is always
        // null here.
        StoreCouponPageSource(cartRepository, paginationEvent, PharmacyOpenCheckoutRequest(cartProductList ?: emptyList(),null))
    }.flow.cachedIn(viewModelScope)

    /**
     * Code 400314 emits OnNoActiveStockProductFound, 0 runs onSuccess, and any other code shows
     * the message in a bottom dialog, so onSuccess never runs for a non-zero code.
     */
    private fun checkCartApiSuccess(response: GenericResponse<CommonData>, onSuccess: () -> Unit) {
        when (response.code) {
            400314 -> _event.value =
                CartEvent.OnNoActiveStockProductFound(response.message)
            0 -> {
                onSuccess()
            }
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(response.message))
        }
    }


    fun addMultipleProductToCart(list: List<CartItem>) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            // Returns before the repository call when the coroutine is no longer active, so a
            // cancelled scope sends no request. Every loader below repeats this guard.
            if (!isActive) return@launch
            // The bulk add is judged on a CommonData body through checkCartApiSuccess, unlike the
            // single-item paths, which use checkForApiCartAddedSuccess.
            when (val result = cartRepository.addAllProductToCart(list)) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleAddToCartResponse(result.value)
            }
        }
    }

    /**
     * Sends only product_id and quantity from the item, leaving the request's type unset, and
     * shows no loading indicator.
     */
    fun addProductToCart(cartItem: CartItem) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getAddOrUpdateCartProduct(EPAddToCartRequest(cartItem.product_id, cartItem.quantity))) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleAddOrUpdateCartResponse(result.value)
            }
        }
    }

    /**
     * type is optional and is passed through to the request unchanged; it is null when omitted.
     */
    fun getAddOrUpdateCartProduct(productId: Int, quantity: Int, type: String? = null) {
        // ShowLoading is set before launching. HideLoading is set after the repository returns but
        // before the result is handled, so both the error and success paths hide it.
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val result = cartRepository.getAddOrUpdateCartProduct(EPAddToCartRequest(productId, quantity,type))
            setLoadingEventValue(LoadingEvent.HideLoading)
            when (result) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleAddOrUpdateCartResponse(result.value)
            }
        }
    }

    /**
     * Uses the same code mapping as checkCartApiSuccess but takes the code and message separately,
     * so it works for EPCheckoutResponse bodies.
     */
    private fun checkForApiCartAddedSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            400314 -> _event.value =
                CartEvent.OnNoActiveStockProductFound(message)
            0 -> block()
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
        }
    }

    /**
     * creditType defaults to an empty string and, unlike the other fields, is sent without being
     * turned into null.
     */
    fun getCheckOut(isFromCart: Boolean, creditType: String = "") {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            // Example: promoCode "" with orderId "42" and an address whose id is 0L builds a
            // request with a null promo, order "42" and a null address id.
            when (val result = cartRepository.getCartCheckOut(PharmacyCheckOutRequest(promoCode.takeIf { it.isNotEmpty() },orderId.takeIf { it.isNotEmpty() }, address?.takeIf { it.id != 0L }?.id, true, creditType))) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleStoreCheckoutResponse(isFromCart, result.value)
            }
        }
    }

    /**
     * This parameter shadows the property of the same name and does not update it, so the coupon
     * pager ignores the list passed here.
     */
    fun getOpenCheckOut(cartProductList: List<CartItem>,isFromCart: Boolean = true) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getOpenCheckOut(PharmacyOpenCheckoutRequest(cartProductList,promoCode.takeIf { it.isNotEmpty() }))
            ) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleCheckoutResponse(result.value,isFromCart)
            }
        }
    }

    /**
     * Checkout codes: 400905 emits OnProductOutOfStock and 400738 emits OnEmptyCartReceived. Code
     * 0 runs the block, and any other code shows a bottom dialog. Both checkout handlers use this
     * mapping.
     */
    private fun checkForCheckoutApiSuccess(code: Int, message: String, block: () -> Unit) {
        when (code) {
            400905 -> _event.value =
                CartEvent.OnProductOutOfStock(message)
            400738 -> _event.value =
                CartEvent.OnEmptyCartReceived
            0 -> block()
            else -> setErrorEventValue(ErrorEvent.ShowBottomDialogPopUp(message))
        }
    }

    /**
     * Removes several products in one request. On success, OnCartRemoveMultipleProductSuccess
     * carries no payload, so the caller must reload the cart itself.
     */
    fun getRemoveCartProducts(productIds: List<Int>) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val result = cartRepository.getRemoveCartProducts(productIds)
            setLoadingEventValue(LoadingEvent.HideLoading)
            when (result) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleRemoveCartProductSuccess(result.value)
            }
        }
    }

    /**
     * Loading is toggled as in getAddOrUpdateCartProduct, and success emits
     * OnCartProductRemoveSuccess.
     */
    fun getRemoveProduct(productId: Int) {
        setLoadingEventValue(LoadingEvent.ShowLoading)
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            val result = cartRepository.getRemoveCartProduct(productId)
            setLoadingEventValue(LoadingEvent.HideLoading)
            when (result) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleCartProductRemovedRes(result.value)
            }
        }
    }

    /**
     * Unlike the other remove calls, this shows no loading indicator.
     */
    fun getRemoveQuotationProduct(request: RemoveQuotationProductRequest) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getRemoveQuotationProduct(request)){
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleQuoProductRemovedRes(result.value)
            }

        }
    }

   /**
    * Suspends in the caller's coroutine instead of launching one, so the caller gets the profile
    * directly. It returns null after reporting an error, and also when a successful response has
    * no data. pinCode must parse as an Int; otherwise toInt throws NumberFormatException before
    * any request is sent.
    */
   suspend fun setDefaultPinCodeImmediate(pinCode: String):PharmacyProfileResponse?{
        return when (val result = cartRepository.setDefaultPinCode(PinCodeRequest(pinCode.toInt()))){
            is ResultType.Error -> {
                errorEvent(result.state)
                null
            }
            is ResultType.Success -> result.value.data
        }
    }

    /**
     * Emits the same OnCartProductAddedSuccess as the bulk path, so observers cannot tell the two
     * apart.
     */
    private fun handleAddOrUpdateCartResponse(response: GenericResponse<EPCheckoutResponse>) {
        checkForApiCartAddedSuccess(response.code, response.message) {
            _event.value = CartEvent.OnCartProductAddedSuccess
        }
    }

    private fun handleAddToCartResponse(response: GenericResponse<CommonData>) {
        checkCartApiSuccess(response) {
            _event.value = CartEvent.OnCartProductAddedSuccess
        }
    }

    /**
     * The response code is not checked here. Any response with non-null data emits
     * OnCartCountReceived, and null data emits nothing.
     */
    private fun handleCartCountResponse(it: GenericResponse<CartCountApiResponse>) {
        it.data?.let { data ->
            _event.value = CartEvent.OnCartCountReceived(data)
        }
    }

    private fun handleCartProductRemovedRes(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = CartEvent.OnCartProductRemoveSuccess
        }
    }

    /**
     * When trackEmptyCart is true, OnTrackEmptyCart goes to _event before the cart result,
     * whatever isFromCart is and even if the data is null.
     */
    private fun handleCartResponse(trackEmptyCart:Boolean, isFromCart: Boolean ,response: GenericResponse<EPharmacyCartResponse>) {
        checkForApiSuccess(response.code, response.message) {
            if (trackEmptyCart)
                _event.value = CartEvent.OnTrackEmptyCart
            if (isFromCart)
                response.data?.let { _event.value = CartEvent.OnCartResponseSuccess(it) }
            else
                response.data?.let { _storeEvent.value = CartEvent.OnCartResponseSuccess(it) }
        }
    }

    /**
     * A success with null data emits nothing on either stream.
     */
    private fun handleCheckoutResponse(response: GenericResponse<EPCheckoutResponse>,isFromCart: Boolean) {
        checkForCheckoutApiSuccess(response.code, response.message) {
            response.data?.let {
                if (isFromCart)
                    _event.value = CartEvent.OnCheckoutResponseSuccess(it)
                else{

                    _storeEvent.value = CartEvent.OnCheckoutResponseSuccess(it)
                }
            }
        }
    }

    /**
     * On success, _event always gets OnDeleteAddressResponseSuccess. The callback then receives
     * the server message only when defaultMarkedPrefAddress is true and a callback was given.
     */
    private fun handleDeleteAddressResponse(
        value: GenericResponse<Any>,
        defaultMarkedPrefAddress: Boolean,
        deleteAddressCallBack: ((String) -> Unit)?
    ) {
        checkForApiSuccess(value.code, value.message) {
            _event.value = CartEvent.OnDeleteAddressResponseSuccess(value.message)
            if (defaultMarkedPrefAddress)
                deleteAddressCallBack?.let { it(value.message) }
        }
    }

    /**
     * A success with null data emits nothing, so observers must not wait for this event.
     */
    private fun handleQuoProductRemovedRes(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = CartEvent.OnQuotationProductRemoveSuccess(it)
            }
        }
    }

    private fun handleQuotationDataResponse(response: GenericResponse<PharmacyQuotationResponse>) {
        checkForApiSuccess(response.code, response.message) {
            response.data?.let {
                _event.value = CartEvent.OnQuotationResponseSuccess(it)
            }
        }
    }

    private fun handleRemoveCartProductSuccess(response: GenericResponse<Any>) {
        checkForApiSuccess(response.code, response.message) {
            _event.value = CartEvent.OnCartRemoveMultipleProductSuccess
        }
    }

    /**
     * Takes the same route as handleCheckoutResponse with the arguments in the other order.
     * getCheckOut uses this one, and getOpenCheckOut uses the other.
     */
    private fun handleStoreCheckoutResponse(
        isFromCart: Boolean,
        response: GenericResponse<EPCheckoutResponse>
    ) {
        checkForCheckoutApiSuccess(response.code, response.message) {
            response.data?.let {
                if (isFromCart)
                    _event.value = CartEvent.OnCheckoutResponseSuccess(it)
                else
                    _storeEvent.value = CartEvent.OnCheckoutResponseSuccess(it)
            }
        }
    }

    /**
     * trackEmptyCart defaults to false, so a plain reload never emits OnTrackEmptyCart.
     */
    fun getCart(isFromCart: Boolean, trackEmptyCart: Boolean = false) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getCart()) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleCartResponse(trackEmptyCart, isFromCart,result.value)
            }
        }
    }

    /**
     * Sends orderId as currently stored, including an empty string.
     */
    fun getQuotationData() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getQuotationData(orderId)) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleQuotationDataResponse(result.value)
            }
        }
    }

    fun getUserCartCount() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getUserCartCount()) {
                is ResultType.Error -> handleErrorResponse(result.state)
                is ResultType.Success -> handleCartCountResponse(result.value)
            }
        }
    }

    /**
     * Errors go to handleError rather than handleErrorResponse, as in removeAddress.
     */
    fun getUserProfileInfo() {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.getProfileInfo()) {
                is ResultType.Success -> handleUserprofileSuccess(result.value)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    fun removeAddress(addressId: Long, defaultMarkedPrefAddress: Boolean = false, deleteAddressCallBack: ((String) -> Unit)? = null) {
        viewModelScope.launch(coroutineDispatchersProvider.main) {
            if (!isActive) return@launch
            when (val result = cartRepository.removeEPharmacyUserAddress(addressId)) {
                is ResultType.Success -> handleDeleteAddressResponse(result.value, defaultMarkedPrefAddress, deleteAddressCallBack)
                is ResultType.Error -> handleError(result.state)
            }
        }
    }

    /**
     * Checks code 0 itself instead of using a shared checker, so any other code is dropped with
     * neither an event nor an error.
     */
    private fun handleUserprofileSuccess(genericResponse: GenericResponse<PharmacyProfileResponse>) {
        if (genericResponse.code == 0)
            genericResponse.data?.let { _event.value = CartEvent.OnProfileResponseSuccess(it) }
    }

}
