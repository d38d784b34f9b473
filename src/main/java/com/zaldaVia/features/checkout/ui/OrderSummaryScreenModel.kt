/*
 * Holds the state and actions behind an order summary screen as Compose-observable fields, fed by
 * the shared EPPaymentViewModel. initialize reads the launch Bundle, registers observers and
 * requests either the cart or a quotation. Responses then arrive as events that fill the item maps
 * and trigger a checkout request. The checkout response decides payment, promo and block-id state,
 * and a later place-order result leads to completion, a payment gateway or UPI status polling. The
 * same Bundle is written back with the latest checkout response, address, promo code and order
 * result and handed on through moveToNextPageCallback. removeObservers must be called when the
 * screen goes away, because one observer is registered with observeForever.
 */
package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.addmoney.model.NetbankingInfo
import com.zaldaVia.features.addmoney.model.UpiInfo
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.checkout.api.response.Supplier
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.features.checkout.utils.getPreferenceKey
import com.zaldaVia.features.checkout.utils.trackEmptyCartEvent
import com.zaldaVia.features.checkout.utils.updateStoreCheckOutLocalData
import com.zaldaVia.features.payment.event.EPharmacyPaymentEvent
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.payment.viewmodel.EPPaymentViewModel
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.handleLogout
import prefs.AppPrefsReader

/**
 * Every path that casts context to DashboardActivity or Activity needs the screen to run inside a
 * DashboardActivity. moveToNextPageCallback is invoked with an empty Bundle and false when nothing
 * is left to show, and with the shared bundle and true after a successful order; the Int is 0 in
 * both calls. showOrderFailedDialog is always passed true here.
 */
class OrderSummaryScreenModel(
    private val context: Context,
    val appUtils: AppUtils,
    val analyticsHelper: AnalyticsHelper,
    val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    val bundle: Bundle,
    val paymentViewModel: EPPaymentViewModel,
    val lifecycleOwner: LifecycleOwner,
    val moveToNextPageCallback: ((Bundle, Boolean, Int) -> Unit)?,
    private val loginLauncher: ActivityResultLauncher<Intent>?,
    private val showOrderFailedDialog: (Boolean) -> Unit,
) {

    companion object {
        const val ORDER_SUMMARY_SCREEN_NAME = "summary"
    }

    /**
     * Null until the first cart or quotation response arrives. Items without a delivery date are
     * grouped under the empty-string key.
     */
    var cartProductListMap: MutableState<Map<String, List<CartItem>>?> = mutableStateOf(null)
    var isRaltevoPlusOrderSummary = false
    var quotationOrderId = ""
    /**
     * When set from outside, the next checkout response that passes the payment-method check
     * places the order once and resets this flag.
     */
    var isCallPlaceOrderApi = false
    var freeGiftCartProductMap = mutableStateOf<Map<String, List<CartItem>>?>(null)
    var storeCheckoutResponse: MutableState<EPCheckoutResponse?> = mutableStateOf(null)
    var storeDeliveryAddress: MutableState<EPharmacyAddressResponse?> = mutableStateOf(null)
    val highLight = mutableStateOf(false)
    /**
     * Rebuilt from each cart response; its ids feed removeOutOfStockProducts.
     */
    private var outOfStockProductList = arrayListOf<CartItem>()
    var outOfStockItemTitle = ""
    var outOfStockItemMessage = ""
    var showOutOfStockProductDialog = mutableStateOf(false)
    var isPromoCodeApplied = mutableStateOf(false)
    val isShowCongratsDialog = mutableStateOf(false)
    val isFromApplyCoupon = mutableStateOf(false)
    val showRemoveConfirmation = mutableStateOf(false)
    /**
     * Starts true, so the first cart response with in-stock items requests checkout once. Product
     * removals set it back to true so that the refreshed cart checks out again.
     */
    private var isCallCheckoutApi = true
    var isCartFlow = false
    var promoCodeErrorMessage = mutableStateOf<String?>(null)
    var quotationItemList = mutableStateListOf<CartItem?>(null)
    var isContinueButtonEnabled = mutableStateOf(false)
    var showUpdatePaymentMethodDialog = mutableStateOf(false)
    var showInvalidAddressDialog = mutableStateOf(false)
    var alertDialogMessage = mutableStateOf("")
    val selectedSubPaymentMethod = mutableStateOf<EPCheckoutResponse.SubPaymentMethod?>(null)
    val selectedPaymentOption: MutableState<StorePaymentOptions?> = mutableStateOf(null)
    val selectedPaymentMethod: MutableState<EPCheckoutResponse.PaymentMethod?> = mutableStateOf(null)
    var isSingleSupplier = false
    var suppliersList = mutableStateListOf<Supplier>()
    var supplierMessage: String = ""
    var supplierName: String = ""
    var markDefaultAsAddress: MutableState<Boolean> = mutableStateOf(false)
    var markDefaultAsPayment: MutableState<Boolean> = mutableStateOf(false)
    var isDefaultAddressSelected: MutableState<Boolean> = mutableStateOf(false)
    var isDefaultPaymentSelected: MutableState<Boolean> = mutableStateOf(false)
    var hideDefaultPaymentSelection: MutableState<Boolean> = mutableStateOf(true)

    var showWalletMpinBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    var mpinErrorMessage = mutableStateOf<String?>(null)
    var walletMpinBottomSheetViewErrorType =
        mutableStateOf<WalletMpinBottomSheetViewType?>(null)

    //variables for pg polling
    private var pgCount = 6
    private var pgInterval = 5
    /**
     * Captured from the place-order response and reused by every polling round.
     */
    private var txnNum = ""
    private var orderId = ""

    //store config model
    private var configResponse: ConfigResponse? = ComposeUtils.parseJson(
        AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"),
        ConfigResponse::class.java
    )

    /**
     * Kept in a field so that removeObservers can pass the same instance that observeForever
     * registered.
     */
    private val paymentEventObserver = Observer<EPharmacyPaymentEvent?> { event ->
        // The view model clears each event with a null once it is delivered.
        event?.let { handlePaymentEvent(it) }
    }

    /**
     * Must run before the screen is used: it sets up the flow from the bundle, registers every
     * observer and starts the first fetch.
     */
    fun initialize() {
        isRaltevoPlusOrderSummary = bundle.getBoolean("is_raltevo_plus_order_summary", false)
        quotationOrderId = bundle.getString("quotation_id", "") ?: ""
        paymentViewModel.promoCode = bundle.getString("promo_code", "")
        isPromoCodeApplied.value = paymentViewModel.promoCode.isNotEmpty()
        // From API 33 the typed getParcelable is used; older releases use the untyped call with a
        // safe cast, so a value of another type becomes null instead of throwing.
        storeCheckoutResponse.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("checkout_response", EPCheckoutResponse::class.java)
        } else {
            bundle.getParcelable<Parcelable>("checkout_response") as? EPCheckoutResponse
        }
        isContinueButtonEnabled.value = true
        // An empty quotation id selects the cart flow. For example, a bundle without
        // "quotation_id" yields "" and the cart flow, while "Q1" yields the quotation flow. The ?:
        // "" covers a key explicitly mapped to null.
        isCartFlow = quotationOrderId == ""
        if (isCartFlow) {
            // Only the cart flow carries a block id into place-order. The quotation flow gets null
            // again on each checkout response.
            paymentViewModel.setBlockIdForPlaceOrder(storeCheckoutResponse.value?.blockId)
        }
        selectedPaymentOption.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("select_payment_option", StorePaymentOptions::class.java)
        } else {
            bundle.getParcelable<Parcelable>("select_payment_option") as? StorePaymentOptions
        }
        selectedPaymentMethod.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("select_payment_method", EPCheckoutResponse.PaymentMethod::class.java)
        } else {
            bundle.getParcelable<Parcelable>("select_payment_method") as? EPCheckoutResponse.PaymentMethod
        }
        selectedSubPaymentMethod.value =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "selected_sub_payment_method",
                    EPCheckoutResponse.SubPaymentMethod::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>("selected_sub_payment_method") as? EPCheckoutResponse.SubPaymentMethod
            }
        promoCodeErrorMessage.value = storeCheckoutResponse.value?.promoErrorMessage
        storeDeliveryAddress.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("order_delivery_address", EPharmacyAddressResponse::class.java)
        } else {
            bundle.getParcelable<Parcelable>("order_delivery_address") as? EPharmacyAddressResponse
        }
        paymentViewModel.doctorCallback = bundle.getBoolean(
                "doctorCallback",
                false
            )
        // If no address was passed, the id comes from "default_address_id", which is 0 when that
        // key is missing.
        paymentViewModel.addressId = storeDeliveryAddress.value?.id ?: bundle.getLong(
                "default_address_id"
            )
        // A credit type is sent only when the screen was opened from the use-credit path.
        // Otherwise it is reset so that an earlier value is not reused.
        if (bundle.getBoolean("from_use_credit", false)) {
            val type = storeCheckoutResponse.value?.creditDetailsData?.type ?: ""
            paymentViewModel.creditType = type
        } else {
            paymentViewModel.creditType = ""
        }
        initObservers()
        // The flag defaults to true. When it is false, no fetch happens and the key is deleted, so
        // the next initialize fetches again. Raltevo Plus summaries and the cart flow both load
        // the cart; only the quotation flow loads by id.
        if (appPreferences.getBooleanFromOtherPreference("call_cart_api", true)) {
            if (isRaltevoPlusOrderSummary) {
                paymentViewModel.getCart()
            } else if (isCartFlow) {
                paymentViewModel.getCart()
            } else {
                paymentViewModel.getQuotationData(quotationOrderId)
            }
        } else {
            appPreferences.removePreferences("call_cart_api")
        }
    }

    /**
     * Only the forever observer needs removing; the other observers are bound to lifecycleOwner.
     */
    fun removeObservers() {
        paymentViewModel.event.removeObserver(paymentEventObserver)
    }

    /**
     * Routes each non-null event from the view model to a state change or a follow-up request.
     * Event types not listed are ignored.
     */
    private fun handlePaymentEvent(event: EPharmacyPaymentEvent) {
        when (event) {
            is EPharmacyPaymentEvent.OnCartResponseSuccess -> onCartResponseReceived(event.response)
            is EPharmacyPaymentEvent.OnCheckoutResponseSuccess -> {
                // A missing method list is treated as empty, which makes the active check below
                // return false.
                val paymentMethods = event.data?.paymentMethods ?: arrayListOf()
                if (isSelectedPaymentMethodActive(paymentMethods)) {
                    onCheckoutResponseReceived(event.data)
                } else {
                    // If the selected sub-method changed its active state, the fresh response is
                    // stored in the bundle and the flag is set to false before the update-payment
                    // dialog is shown. The response itself is not applied.
                    bundle.putParcelable("checkout_response", event.data)
                    appPreferences.putBooleanInOtherPreference(
                        "read_checkout_response",
                        false
                    )
                    showUpdatePaymentMethodDialog.value = true
                }
            }

            is EPharmacyPaymentEvent.OnTrackEmptyCart -> {
                trackEmptyCartEvent(analyticsHelper)
            }

            is EPharmacyPaymentEvent.OnQuotationResponseSuccess -> onQuotationResponseReceived(event.response)
            is EPharmacyPaymentEvent.OnCartProductRemoveSuccess -> {
                // Setting the flag first makes the refreshed cart response request checkout again.
                isCallCheckoutApi = true
                paymentViewModel.getCart(trackEmptyCart = true)
            }

            is EPharmacyPaymentEvent.OnCartProductAddedSuccess -> {
                // Requests cart and checkout together instead of relying on isCallCheckoutApi.
                getCartAndCheckout()
            }

            is EPharmacyPaymentEvent.OnValidateTokenSuccess -> {
                callPlaceOrderApi()
            }

            is EPharmacyPaymentEvent.OnValidateTokenFailed -> {
                // The launch source is saved before logout so that the login flow can return to
                // the order summary.
                appPreferences.putStringInOtherPreference(
                    "pharmacy_login_launch_source",
                    StoreScreenLaunchSource.ORDER_SUMMARY.type
                )
                handleLogout((context as DashboardActivity), appUtils.userPreferences)
                (context as DashboardActivity).navigateUserForLogin(loginLauncher, isStoreLogin = true)
            }

            is EPharmacyPaymentEvent.OnCartRemoveMultipleProductSuccess -> {
                // The list is cleared at once; the refreshed cart will rebuild it if items are
                // still out of stock.
                outOfStockProductList.clear()
                isCallCheckoutApi = true
                paymentViewModel.getCart(trackEmptyCart = true)
            }

            is EPharmacyPaymentEvent.OnDefaultPincodeSet -> {
                getCartAndCheckout()
            }

            is EPharmacyPaymentEvent.OnAddressNotFoundError -> {
                isContinueButtonEnabled.value = true
                // Drops the cached address response under its computed key, so a stale address is
                // not offered again, and re-enables the button.
                appPreferences.removePreferences(getPreferenceKey(appPreferences, "key_store_address_response"))
                alertDialogMessage.value = event.errorMessage
                showInvalidAddressDialog.value = true
            }
            is EPharmacyPaymentEvent.InvalidMPin -> {
                // A null view type shows the normal mPIN entry with the error message, while a
                // locked mPIN switches to the failed-setup view.
                mpinErrorMessage.value = event.message
                walletMpinBottomSheetViewErrorType.value = null
                showWalletMpinBottomSheet.value = true
            }
            is EPharmacyPaymentEvent.MpinLockedScreen -> {
                walletMpinBottomSheetViewErrorType.value = WalletMpinBottomSheetViewType.MPIN_FAILED_TO_SET_UP_VIEW
                mpinErrorMessage.value = event.message
                showWalletMpinBottomSheet.value = true
            }
            is EPharmacyPaymentEvent.PgPollingSuccess -> {
                onStorePgPollingResponse(event.response)
            }
            is EPharmacyPaymentEvent.PgPollingError -> {
                // Dismisses the progress shown when polling started before the failure dialog
                // appears.
                DialogUtils.dismissProgress()
                showOrderFailedDialog(true)
            }
            else -> {}
        }
    }
    /**
     * True as soon as any item has rxRequired set to true. Null counts as false, so an empty list
     * gives false.
     */
    private fun getIsPrescriptionRequired(localCartProductList: List<CartItem>): Boolean {
        localCartProductList.forEach { cartItem ->
            if (cartItem.rxRequired == true) {
                return true
            }
        }
        return false
    }
    /**
     * Registers every observer that initialize depends on, in one place.
     */
    private fun initObservers() {
        paymentViewModel.placeOrderEvent.observe(lifecycleOwner) { event ->
            when (event) {
                is EPharmacyPaymentEvent.PlaceOrderSuccess -> {
                    DialogUtils.dismissProgress()
                    val data = event.data
                    val paymentMethod = data?.paymentMethod
                    // COD results are final. Wallet results with the UPI sub-method and a status
                    // of exactly "pending" start polling, and other wallet results are final.
                    // Online payments open the gateway. Any other method only dismisses the
                    // progress dialog.
                    when {
                        paymentMethod == PharmacyPaymentType.TYPE_COD.type -> {
                            onOrderPlaceResponseReceived(data)
                        }

                        paymentMethod == PharmacyPaymentType.TYPE_WALLET.type -> {
                            if (data?.subPaymentMethod == PharmacyPaymentType.TYPE_WALLET_UPI.type
                                && data?.paymentStatus == "pending"
                            ) {
                                txnNum = data?.paymentData?.txnCode ?: ""
                                orderId = data?.paymentData?.orderId ?: ""
                                // The config values replace the defaults for this order, both for
                                // the retry count and for the delay between polls.
                                pgCount = configResponse?.raltevoUpiRetryCount.orZero()
                                pgInterval = configResponse?.raltevoUpiRetryDuration.orZero()
                                DialogUtils.showProgress(context as Activity, "")
                                callPgPolling(data)
                            } else {
                                onOrderPlaceResponseReceived(data)
                            }
                        }

                        paymentMethod == PharmacyPaymentType.TYPE_ONLINE.type -> {
                            initiatePaymentSDK(data!!)
                        }
                    }
                }

                is EPharmacyPaymentEvent.PlaceOrderErrorMessage -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
                }

                else -> {}
            }
        }

        // Unlike the observers around it, this one is not lifecycle-bound.
        paymentViewModel.event.observeForever(paymentEventObserver)

        (context as DashboardActivity).pharmacyViewModel.scratchCardClaimed.observe(
            lifecycleOwner
        ) {
            // Refresh the checkout API
            getCheckout()
        }

        // Re-enables the button that every request disables, then hands the error to the shared
        // store error handler.
        paymentViewModel.errorEvent.observe(lifecycleOwner) {
            isContinueButtonEnabled.value = true
            handleStoreApiError(it, context, appUtils, appPreferences, retrofitUtils)
        }
    }

    /**
     * Splits the items by stock. inStock must be exactly true, so null counts as out of stock. For
     * example, A (true), B (false) and C (null) give in-stock [A] and out-of-stock [B, C], and the
     * dialog is shown.
     */
    private fun onCartResponseReceived(response: EPharmacyCartResponse) {
        val localCartItem: ArrayList<CartItem> = arrayListOf()
        outOfStockProductList.clear()
        response.items?.forEach {
            if (it.inStock == true) {
                localCartItem.add(it)
            } else {
                outOfStockProductList.add(it)
            }
        }
        supplierMessage = response.supplierMessage ?: ""
        isSingleSupplier = response.isSingleSupplier ?: false
        // Supplier state is replaced, not merged, on every cart response.
        suppliersList.clear()
        response.suppliers?.let {
            suppliersList.addAll(it)
        }
        if (outOfStockProductList.isNotEmpty()) {
            outOfStockItemTitle = response.outOfStockItemTitle ?: ""
            outOfStockItemMessage = response.outOfStockItemMessage ?: ""
            showOutOfStockProductDialog.value = true
        }

        // With no in-stock items, the callback leaves the screen. The prescription flag and the
        // local storage below are still updated.
        if (localCartItem.isNotEmpty()) {
            if (isCallCheckoutApi) {
                isContinueButtonEnabled.value = false
                isCallCheckoutApi = false
                paymentViewModel.getCheckout(quotationOrderId, selectedSubPaymentMethod.value?.key)
            }
            // For example, dates "Mon", "Mon" and "Tue" give two groups: two items and one item.
            cartProductListMap.value = localCartItem.groupBy { it.maxDeliveryDateString.orEmpty() }
        } else {
            moveToNextPageCallback?.let { it(Bundle(), false, 0) }
        }
        // Computed over all returned items, including those out of stock.
        bundle.putBoolean(
            "prescription_required",
            getIsPrescriptionRequired(response.items ?: arrayListOf())
        )
        saveCartProductToLocalStorage(response.items ?: arrayListOf())
    }

    /**
     * Serialises the whole list without HTML escaping, so characters such as < and & stay literal.
     * An empty list stores "[]". The badge count is then refreshed from the same list.
     */
    private fun saveCartProductToLocalStorage(localCartProductList: List<CartItem>) {
        if (localCartProductList.isNotEmpty()) {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_pharmacy_local_product",
                gson.toJson(localCartProductList) ?: "[]"
            )
        } else {
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_pharmacy_local_product", "[]"
            )
        }

        val cartProductCount = saveCartProductCount(localCartProductList)
        (context as DashboardActivity).updateCartCount(cartProductCount)
    }

    /**
     * Only in-stock quantities are counted. For example, quantity 2 in stock plus 3 out of stock
     * stores "2" and returns 2.
     */
    private fun saveCartProductCount(localCartProductList: List<CartItem>): Int {
        var cartProductCount = 0
        localCartProductList.forEach {
            if (it.inStock == true) {
                cartProductCount += it.quantity
            }
        }

        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "key_local_cart_count",
            cartProductCount.toString()
        )
        return cartProductCount
    }

    /**
     * A status of "pending", compared case-insensitively, schedules another round. Any other
     * status is final. A null response is treated as a failure.
     */
    private fun onStorePgPollingResponse(response: StorePgPollingResponse?) {
        response?.let { pgPolling ->
            val paymentStatus = pgPolling.placeOrderData?.paymentStatus.orEmpty()
            if (paymentStatus.lowercase() == "pending") {
                callPgPolling(pgPolling.placeOrderData)
            } else {
                DialogUtils.dismissProgress()
                onOrderPlaceResponseReceived(pgPolling.placeOrderData)
            }
        } ?: run {
            DialogUtils.dismissProgress()
            showOrderFailedDialog(true)
        }
    }

    /**
     * Does nothing while no payment option is selected. Card details are built only for credit and
     * debit cards, UPI details only for UPI, while netbanking details are always sent with the
     * option's bank code.
     */
    private fun callPlaceOrderApi() {
        selectedPaymentOption.value?.let {
            val cardInfo =
                if (selectedPaymentOption.value?.paymentType == PharmacyPaymentType.TYPE_CREDIT_CARD.type ||
                    selectedPaymentOption.value?.paymentType == PharmacyPaymentType.TYPE_DEBIT_CARD.type
                ) CardInfo(
                    cardNetwork = it.cardNetwork ?: "",
                    cardTitle = "",
                    cardType = it.cardType ?: "",
                    cvv = it.cvv ?: "",
                    expiryMonth = it.expiryMonth ?: "",
                    expiryYear = it.expiryYear ?: "",
                    name = it.nameOnCard ?: "",
                    number = it.cardNumber ?: "",
                    savePaymentMode = false
                ) else null

            val upiInfo =
                if (selectedPaymentOption.value?.paymentType == PharmacyPaymentType.TYPE_UPI.type) UpiInfo(
                    vpa = selectedPaymentOption.value?.vpaAddress ?: "",
                    vpaAppId = selectedPaymentOption.value?.packageName
                ) else null

            // On the use-credit path, the amount is the credit payNow value converted to Long, and
            // the local blockId holds the credit type, which is sent as creditType. Otherwise the
            // option's net payable amount is used with an empty credit type.
            val isProductId = bundle.getBoolean("from_use_credit")
            val blockId = if (isProductId) storeCheckoutResponse.value?.creditDetailsData?.type
                ?: "" else ""
            val amount = if (isProductId) {
                storeCheckoutResponse.value?.creditDetailsData?.creditDetails?.payNow?.toLong()
            } else {
                selectedPaymentOption.value?.netPayableAmount
            }
            // The block id sent here is the checkout response's blockId in both flows.
            paymentViewModel.setPlaceOrderData(
                addMoneyRequest = AddMoneyRequest(
                    amount = amount,
                    method = selectedPaymentOption.value?.paymentType,
                    cardInfo = cardInfo,
                    upiInfo = upiInfo,
                    netbankingInfo = NetbankingInfo(selectedPaymentOption.value?.bankCode)
                ),
                paymentMethod = selectedPaymentMethod.value?.type ?: "",
                orderId = quotationOrderId,
                blockId = storeCheckoutResponse.value?.blockId,
                creditType = blockId,
                showProgressDialog = { showProgressDialog() },
                callMPINLauncher = {
                    mpinErrorMessage.value = null
                    walletMpinBottomSheetViewErrorType.value = null
                    showWalletMpinBottomSheet.value = true
                }
            )
        }
    }

    /**
     * Fires cart and checkout concurrently. The cart response triggers a further checkout only if
     * isCallCheckoutApi is still true.
     */
    private fun getCartAndCheckout(trackEmptyCart: Boolean = false) {
        isContinueButtonEnabled.value = false
        paymentViewModel.getCart(trackEmptyCart)
        paymentViewModel.getCheckout(quotationOrderId, selectedSubPaymentMethod.value?.key)
    }

    /**
     * Does nothing when the response has no payment data. The order id is copied into the payment
     * data, and the selected option's packageName is added to the payload before the gateway
     * screen opens.
     */
    private fun initiatePaymentSDK(placeOrderResponse: PlaceOrderResponse) {
        placeOrderResponse.paymentData?.let { paymentData ->
            paymentData.orderId = "${placeOrderResponse.orderId}"
            AppNav.PaymentGateWayScreen.navigate(
                context,
                paymentData.copy(
                    rblPayload = paymentData.rblPayload?.copy(packageName = selectedPaymentOption.value?.packageName)
                )
            )
        }
    }

    /**
     * Each call uses up one attempt and posts the next poll on the main looper after pgInterval
     * seconds. For example, with a count of 3 and an interval of 5, polls run at about 5, 10 and
     * 15 seconds, and the fourth call finishes with the last response, which a "pending" status
     * routes to the pending screen.
     */
    private fun callPgPolling(response: PlaceOrderResponse?) {
        if (pgCount > 0) {
            pgCount -= 1
            Handler(Looper.getMainLooper()).postDelayed(
                { pgPolling(txnNum, orderId) },
                pgInterval * 1000L
            )
        } else {
            DialogUtils.dismissProgress()
            onOrderPlaceResponseReceived(response)
        }
    }

    /**
     * Compares the selected sub-method with sub-methods of the same label in the new response. A
     * match with the same isActive value gives true. A null list or no match gives false. For
     * example, a selected "X" that was active but comes back inactive gives false.
     */
    private fun isSelectedPaymentMethodActive(paymentMethods: ArrayList<EPCheckoutResponse.PaymentMethod>?): Boolean {
        paymentMethods?.let { methods ->
            for (method in methods) {
                val subPaymentMethods = method.subPaymentMethods

                subPaymentMethods?.let { subMethods ->
                    for (subMethod in subMethods) {
                        // The first method with the selected label decides the result
                        if (selectedSubPaymentMethod.value?.label == subMethod.label) {
                            return selectedSubPaymentMethod.value?.isActive == subMethod.isActive
                        }
                    }
                }
            }
        }

        return false
    }


    /**
     * Quotation items are shown as returned, with no stock split and no checkout request. The list
     * copy is fully replaced each time.
     */
    private fun onQuotationResponseReceived(response: PharmacyQuotationResponse) {
        val localCartItem: ArrayList<CartItem> = arrayListOf()
        outOfStockProductList.clear()
        localCartItem.addAll(response.orderItems)

        if (localCartItem.isNotEmpty()) {
            cartProductListMap.value = localCartItem.groupBy { it.maxDeliveryDateString.orEmpty() }
            quotationItemList.clear()
            quotationItemList.addAll(localCartItem)
        } else {
            moveToNextPageCallback?.let { it(Bundle(), false, 0) }
        }
    }

    /**
     * "placed" and "delivered" both complete the order, but only "placed" is tracked. "pending" is
     * tracked and opens the pending screen, the approval states open it without tracking, and any
     * other or null status shows the failure dialog.
     */
    private fun onOrderPlaceResponseReceived(response: PlaceOrderResponse?) {
        when (response?.orderStatus) {
            "placed" -> {
                trackOrderConfirmationEvent(response, "confirm")
                onOrderPlaceSuccess(response)
            }

            "pending" -> {
                trackOrderConfirmationEvent(response, "pending")
                AppNav.StoreOrderPending.navigate(
                    context as DashboardActivity,
                    response?.displayTitle,
                    response?.orderConfirmMessage,
                    quotationOrderId.isNotEmpty()
                )
            }

            "pending_for_approval", "waiting_for_approval" -> {
                AppNav.StoreOrderPending.navigate(
                    context as DashboardActivity,
                    response?.displayTitle,
                    response?.orderConfirmMessage,
                    quotationOrderId.isNotEmpty()
                )
            }

            "delivered" -> onOrderPlaceSuccess(response)
            else -> showOrderFailedDialog(true)
        }
    }

    /**
     * The button stays disabled until the add or update event triggers cart and checkout. A
     * missing id is sent as 0.
     */
    fun updateCartProduct(cartItem: CartItem, updatedQuantity: Int) {
        isContinueButtonEnabled.value = false
        paymentViewModel.getAddOrUpdateCartProduct(
            cartItem.id ?: 0,
            updatedQuantity,
            cartItem.getSelectedReturnType(cartItem.returnTypes)
        )
    }

    /**
     * Matches the selected method by header, ignoring case. A null list gives false.
     */
    fun isPaymentMethodExits(paymentMethods: ArrayList<EPCheckoutResponse.PaymentMethod>?): Boolean {
        return paymentMethods?.any { it.header.equals(selectedPaymentMethod.value?.header, true) }
            ?: false
    }

    fun removeCartProduct(cartItem: CartItem?) {
        isContinueButtonEnabled.value = false
        paymentViewModel.getRemoveProduct(cartItem?.id ?: 0)
    }

    /**
     * Items without an id are sent as 0.
     */
    fun removeOutOfStockProducts() {
        val localIds = arrayListOf<Int>()
        outOfStockProductList.forEach {
            localIds.add(it.id ?: 0)
        }
        paymentViewModel.getRemoveCartProducts(localIds)
    }

    /**
     * Applies a checkout response only while the selected payment method is still offered. For
     * Raltevo Plus, the method is set first, so the check passes whenever the list is not empty.
     */
    fun onCheckoutResponseReceived(checkoutResponse: EPCheckoutResponse?) {
        // Raltevo Plus summaries always take the first returned payment method, or null if there is
        // none.
        isRaltevoPlusOrderSummary.ifTrue {
            selectedPaymentMethod.value = checkoutResponse?.paymentMethods?.getOrNull(0)
        }
        // Promo state follows promoApplicable: true clears the error and may flag the congrats
        // dialog, false clears those flags and shows the returned error, or "" when there is none.
        if (isPaymentMethodExits(checkoutResponse?.paymentMethods)) {
            storeCheckoutResponse.value = checkoutResponse
            if (checkoutResponse?.promoApplicable == true) {
                isPromoCodeApplied.value = true
                promoCodeErrorMessage.value = null
                isFromApplyCoupon.value = true

                // Check if the response contains the value to show the promo code dialog
                checkoutResponse.showPromoCodeDialog?.ifTrue {
                    // Call the function to show the congrats dialog
                    isShowCongratsDialog.value = true
                }
            } else {
                isPromoCodeApplied.value = false
                isShowCongratsDialog.value = false
                promoCodeErrorMessage.value = checkoutResponse?.promoErrorMessage ?: ""
                isFromApplyCoupon.value = false
            }

            // Read from the field just assigned, so the grouping uses this response's free gifts.
            val freeGifts =
                storeCheckoutResponse.value?.freeGiftItems?.groupBy { it.maxDeliveryDateString.orEmpty() }
            freeGiftCartProductMap.value = freeGifts

            // Validate the presence of scratch card popup
            val scratchCardPopup = checkoutResponse?.scratchCardPopup
            if (scratchCardPopup != null && scratchCardPopup.showScratchCardPopup == true) {
                (context as DashboardActivity).setScratchCardData(scratchCardPopup)
            }

            //Set the BlockId
            paymentViewModel.setBlockIdForPlaceOrder(if (isCartFlow) storeCheckoutResponse.value?.blockId else null)

            // Runs after the block id is set, so the pending order uses the current one.
            if (isCallPlaceOrderApi) {
                isCallPlaceOrderApi = false
                callPlaceOrderApi()
            }
            // Update the local checkout data
            updateStoreCheckOutLocalData(checkoutResponse)

            //update the checkout response
            bundle.putParcelable("checkout_response", checkoutResponse)

            //Removing promo code if promoCodeTextbox is false
            storeCheckoutResponse.value?.let {
                // Checkout is fetched again without the code. The loop stops because the code is
                // now empty.
                if ((it.showPromoCodeTextbox == false) && paymentViewModel.promoCode.isNotEmpty()) {
                    paymentViewModel.promoCode = ""
                    bundle.remove("promo_code")
                    getCheckout()
                }
            }
        } else {
            // If the selected method is no longer offered, the promo code is cleared and a popup
            // names that method. The response is not stored.
            isFromApplyCoupon.value = false
            setPromoCode("")
            DialogUtils.showBottomPopUp(
                context as DashboardActivity,
                context.getString(
                    R.string.promo_code_failed_error_message,
                    selectedPaymentMethod.value?.header
                )
            )
        }
        // Reached on both branches, so the button is re-enabled after any checkout response.
        isContinueButtonEnabled.value = true
    }

    /**
     * Keeps the view model and the bundle in step, so a later initialize reads the same code.
     */
    fun setPromoCode(promoCode: String) {
        paymentViewModel.promoCode = promoCode
        bundle.putString("promo_code", promoCode)
    }

    /**
     * The button stays disabled until the checkout response or an error event.
     */
    fun getCheckout() {
        isContinueButtonEnabled.value = false
        paymentViewModel.getCheckout(quotationOrderId, selectedSubPaymentMethod.value?.key)
    }

    /**
     * Clears the stored referral code once the order succeeds. The response gets a default
     * confirmation message if its own is empty, and is then stored in the bundle as URI-encoded
     * JSON before the bundle is passed on with true.
     */
    fun onOrderPlaceSuccess(response: PlaceOrderResponse?) {
        appPreferences.removePreferences("key_store_referral_code")
        val orderConfirmationMessage = context.getString(R.string.store_order_confirmed)
        if (response?.orderConfirmMessage.isNullOrEmpty()) response?.orderConfirmMessage =
            orderConfirmationMessage
        bundle.putString(
            "placed_order_response",
            Uri.encode(Gson().toJson(response))
        )
        moveToNextPageCallback?.let {
            it(
                bundle,
                true,
                0
            )
        }
    }

    /**
     * The address is stored before the pincode comparison. A same-pincode address refreshes at
     * once. A different pincode is saved and sent to setDefaultPinCode, and the
     * OnDefaultPincodeSet event that follows does the refresh. For example, stored "560001" with a
     * selected 560001 refreshes directly.
     */
    fun onAddressSelected(selectedAddress: EPharmacyAddressResponse) {
        val pinCode = AppPrefsReader.readOtherPreference(appUtils, "pincode")
        storeDeliveryAddress.value = selectedAddress
        bundle.putParcelable("order_delivery_address", selectedAddress)
        paymentViewModel.addressId = storeDeliveryAddress.value?.id ?: 0L
        if (selectedAddress.pincode == (pinCode?.toLong() ?: 0L)) {
            getCartAndCheckout()
        } else {
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "pincode", selectedAddress.pincode.toString(), true
            )
            paymentViewModel.setDefaultPinCode(selectedAddress.pincode.toString())
        }
    }

    /**
     * With an empty order id, a popup is shown and no poll is requested.
     */
    fun pgPolling(txnNum: String, orderId: String) {
        if (orderId.isNotEmpty()) {
            paymentViewModel.pgPolling(txnNum, orderId)
        } else {
            DialogUtils.showBottomPopUp(
                context as DashboardActivity,
                context.getString(R.string.order_id_is_missing)
            )
        }
    }

    /**
     * Missing totals or order id are sent as "na", so every event carries all four keys.
     */
    fun trackOrderConfirmationEvent(
        orderResponse: PlaceOrderResponse?,
        orderStatus: String,
    ) {
        analyticsHelper.trackFirebase("store_order_confirmation", HashMap<String, Any>().apply {
            put("revenue", storeCheckoutResponse.value?.orderTotal ?: "na")
            put("price", storeCheckoutResponse.value?.totalMrp ?: "na")
            put("order_id", orderResponse?.orderId ?: "na")
            put(
                "order_status",
                orderStatus
            )
        })
    }

    /**
     * Wallet payments validate the token first. Success then places the order, and failure leads
     * to logout and login.
     */
    fun handleContinueButtonClick() {
        if (selectedPaymentMethod.value?.type == PharmacyPaymentType.TYPE_WALLET.type)
            paymentViewModel.validateToken()
        else callPlaceOrderApi()
    }
    fun showProgressDialog() {
        DialogUtils.showProgress(context as Activity, "")
    }
}
