/*
 * Holds the Compose-observable state of a store cart screen and updates it from the cart view
 * model's events. initialize picks the data source. With a session and a quotation id it loads
 * quotation data. With a session and no quotation id it loads the backend cart, first pushing any
 * locally changed items. Without a session it reads the cart saved as JSON in preferences. Cart
 * and quotation responses replace localCartProductList, regroup it by supplier and then request a
 * checkout; the checkout response sets promo state, re-enables Continue and may move to the next
 * page. Calls that go to the view model disable Continue until a checkout or error event enables
 * it again. Without a session, edits change the local list, are saved, and set should_sync_with_be
 * so getUserCart pushes them later.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.Supplier
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.model.CheckoutScreenName
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.utils.getCheckoutScreenValidation
import com.zaldaVia.features.checkout.utils.getPreferenceKey
import com.zaldaVia.features.checkout.utils.trackEmptyCartEvent
import com.zaldaVia.features.checkout.utils.updateStoreCheckOutLocalData
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.api.request.RemoveQuotationProductRequest
import com.zaldaVia.features.profile.binding.ifTrue
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import prefs.AppPrefsReader

/**
 * context must really be a DashboardActivity, because several paths cast it to one and the cast
 * throws otherwise. moveToNextPageCallback receives the built bundle, a flag and the checkout
 * validation number.
 */
class StoreCartScreenState(
    private val context: Context,
    val inputBundle: Bundle,
    val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    val cartViewModel: EPCartViewModel,
    val quotationOrderId: String,
    val lifecycleOwner: LifecycleOwner,
    private val handleIndicatorVisibility: (Boolean) -> Unit,
    private val loginLauncher: ActivityResultLauncher<Intent>,
    private val moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit
) {
    /**
     * True for the backend or local cart and false for the quotation flow; only initialize sets
     * it.
     */
    var isCartFlow = false
    var isSingleSupplier = false
    /**
     * Starts true and is cleared when a cart or quotation response arrives; initialize clears it
     * at once for the local cart, since no request is made.
     */
    var showShimmer = mutableStateOf(true)
    /**
     * Turned off before every view model request and back on only by a checkout response or an
     * error event.
     */
    var isContinueButtonEnabled = mutableStateOf(false)
    /**
     * After a cart response this holds only items whose inStock is true; a quotation response puts
     * every order item here unfiltered.
     */
    var localCartProductList = mutableStateListOf<CartItem>()
    var suppliersList = mutableStateListOf<Supplier>()
    var supplierMessage = ""
    /**
     * Keyed by supplierName, with items that have no supplier grouped under the empty-string key;
     * mapProductList rebuilds it as a whole.
     */
    var cartProductListMap = mutableStateMapOf<String, List<CartItem>>()
    /**
     * Sum of quantities of in-stock items in localCartProductList, shown on the activity's cart
     * badge.
     */
    private val totalItemCount = mutableStateOf(0)

    /**
     * Set by displayHeaderMessage and blanked again about three seconds later.
     */
    val headerStickyMessage = mutableStateOf("")
    var showOutOfStockProductDialog = mutableStateOf(false)

    val isShowCongratsDialog = mutableStateOf(false)

    val isFromApplyCoupon = mutableStateOf(false)
    var storeCheckoutResponse = mutableStateOf<EPCheckoutResponse?>(null)
    /**
     * Filled by onCartResponseReceived; removeOutOfStockProducts sends these ids, and the list is
     * cleared on each cart response and when all local items are added.
     */
    private val outOfStockProductList = ArrayList<CartItem>()
    var isPromoCodeApplied = mutableStateOf(false)
    var promoCodeErrorMessage = mutableStateOf<String?>(null)
    var outOfStockItemTitle = ""
    var outOfStockItemMessage = ""
    var isDPProductExist = mutableStateOf(false)

    /**
     * When true at the next checkout response, it is reset and the flow continues as if Continue
     * were pressed with fromUseCredit = true.
     */
    var isPayLaterSelected = mutableStateOf(false)
    val highLight = mutableStateOf(false)

    /**
     * Registered with observeForever, so it stays attached regardless of lifecycle until
     * removeObservers detaches it.
     */
    private val cartEventObserver = Observer { event: CartEvent ->
        handleCartEvent(event)
    }

    /**
     * A claimed scratch card changes the checkout, so the checkout is requested again.
     */
    private val scratchCardClaimedObserver = Observer<Any?> {
        getUserCheckout()
    }

    /**
     * Enables Continue again so the user can retry after a failed request, then shows the error.
     */
    private val errorEventObserver = Observer<ErrorEvent?> {
        isContinueButtonEnabled.value = true
        it?.let { it.handleStoreApiError(context) }
    }

    /**
     * Most success events that change the backend cart end by fetching the cart again, which leads
     * through onCartResponseReceived to a fresh checkout.
     */
    private fun handleCartEvent(event: CartEvent?) {
        when (event) {
            is CartEvent.OnCartResponseSuccess -> {
                showShimmer.value = false
                onCartResponseReceived(event.response)
            }

            is CartEvent.OnTrackEmptyCart -> {
                trackEmptyCartEvent(analyticsHelper)
            }

            is CartEvent.OnCheckoutResponseSuccess -> {
                onCheckoutResponseReceived(event.response)
            }

            is CartEvent.OnCartProductRemoveSuccess -> {
                displayHeaderMessage(R.string.cart_product_removed_message)
                cartViewModel.getCart(true)
            }

            is CartEvent.OnQuotationResponseSuccess -> {
                showShimmer.value = false
                onQuotationResponseReceived(event.response)
            }

            is CartEvent.OnCartProductAddedSuccess -> {
                cartViewModel.getCart(true)
            }

            is CartEvent.OnNoActiveStockProductFound -> {
                // Clearing should_sync_with_be stops getUserCart from pushing the same local items
                // again before this refetch.
                DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
                appUtils.userPreferences.appPreferences.removePreferences("should_sync_with_be")
                cartViewModel.getCart(true)
            }

            is CartEvent.OnAllProductAddedToCartSuccess -> {
                // The local items were pushed, so the out-of-stock list and sync flag are reset
                // before the cart is fetched.
                outOfStockProductList.clear()
                appUtils.userPreferences.appPreferences.removePreferences("should_sync_with_be")
                cartViewModel.getCart(true)
            }

            is CartEvent.OnCartRemoveMultipleProductSuccess -> {
                cartViewModel.getCart(true, true)
            }

            is CartEvent.OnQuotationProductRemoveSuccess -> {
                // In the quotation flow a removal reloads the quotation, not the cart.
                cartViewModel.getQuotationData()
            }

            is CartEvent.OnProfileResponseSuccess -> {
                // A non-positive pincode is stored as an empty string; for example 0 gives "" and
                // 42 gives "42".
                appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                    "pincode",
                    if (event.data.defaultPincode > 0) event.data.defaultPincode.toString() else ""
                )
                val appPreferences = appUtils.userPreferences.appPreferences
                val value = event.data.email ?: ""
                appPreferences.putStringInOtherPreference("store_email_id", value)

                this.appPreferences.putStringInOtherPreference(
                    "key_pharmacy_profile_response",
                    Gson().toJson(event.data)
                )
                // Runs the whole setup again now that profile data is stored, including observer
                // registration and the cart or quotation load.
                initialize()
            }

            else -> {}
        }
    }

    /**
     * Each call posts its own delayed clear on the main looper, so the message is shown for about
     * 3000 ms.
     */
    private fun displayHeaderMessage(stringResource: Int) {
        headerStickyMessage.value = context.getString(stringResource)
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ headerStickyMessage.value = "" }, 3000L)
    }

    /**
     * Computed on each access from the current list, so it reflects removals made since the last
     * checkout.
     */
    private val isPrescriptionRequired: Boolean
        get() = localCartProductList.any { it.rxRequired == true }

    /**
     * Builds the request items for the checkout without a session, taking id, quantity and
     * selected return type from each local item.
     */
    private val openCheckoutProductList: ArrayList<com.zaldaVia.features.checkout.model.CartItem>
        get() {
            val list = ArrayList<com.zaldaVia.features.checkout.model.CartItem>()
            for (cartItem in localCartProductList) {
                list.add(
                    com.zaldaVia.features.checkout.model.CartItem(
                        cartItem.id,
                        cartItem.quantity,
                        cartItem.getSelectedReturnType(cartItem.returnTypes),
                    )
                )
            }
            return list
        }

    /**
     * With should_sync_with_be set and stored items present, the cart is not fetched here; the
     * fetch follows the add-multiple result events, which also clear the flag.
     */
    private fun getUserCart() {
        isContinueButtonEnabled.value = false

        val shouldSync = appUtils.userPreferences.appPreferences.getBooleanFromOtherPreference(
            "should_sync_with_be"
        )

        // Locally modified cart items are pushed to the backend before the cart is fetched.
        if (shouldSync) {
            val json = AppPrefsReader.readOtherPreference(appUtils, "key_pharmacy_local_product")

            // A missing stored value is parsed as "[]", giving an empty list.
            val items: List<CartItem> = Gson()
                .fromJson(
                    json ?: "[]",
                    Array<CartItem>::class.java
                )
                .toList()

            if (items.isNotEmpty()) {
                val requestList = items.map {
                    com.zaldaVia.features.checkout.model.CartItem(
                        it.id,
                        it.quantity,
                        it.getSelectedReturnType(it.returnTypes)
                    )
                }

                cartViewModel.addMultipleProductToCart(requestList)

            } else {
                // Nothing to push, so the flag is cleared before fetching the cart as usual.
                appUtils.userPreferences.appPreferences
                    .putBooleanInOtherPreference("should_sync_with_be", false, true)

                cartViewModel.getCart(true)
            }

        } else {
            cartViewModel.getCart(true)
        }
    }

    /**
     * Keeps the list order within each supplier group; for example items A (supplier X), B (no
     * supplier) and C (X) give {"X": [A, C], "": [B]}.
     */
    private fun mapProductList() {
        val map = mutableMapOf<String, MutableList<CartItem>>()

        for (item in localCartProductList) {
            val supplier = item.supplierName ?: ""
            map.getOrPut(supplier) { mutableListOf() }.add(item)
        }

        cartProductListMap.clear()
        cartProductListMap.putAll(map)
    }

    /**
     * Items whose inStock is false or null go to the out-of-stock list; for example five items
     * with two not in stock leave three in localCartProductList.
     */
    private fun onCartResponseReceived(response: EPharmacyCartResponse) {

        val cartProductList = ArrayList<CartItem>()
        outOfStockProductList.clear()

        response.items?.let { items ->
            for (item in items) {
                if (item.inStock == true) {
                    cartProductList.add(item)
                } else {
                    outOfStockProductList.add(item)
                }
            }
        }

        supplierMessage = response.supplierMessage ?: ""
        isSingleSupplier = response.isSingleSupplier ?: false

        suppliersList.clear()
        response.suppliers?.let { suppliersList.addAll(it) }

        // Only in-stock items are checked, so an out-of-stock DP product does not set this.
        isDPProductExist.value = cartProductList.any { it.isDpProduct == true }

        // A non-empty cart requests a checkout; an empty one drops the previous checkout response
        // so no stale totals remain.
        if (cartProductList.isNotEmpty()) {
            handleIndicatorVisibility(true)
            localCartProductList.clear()
            localCartProductList.addAll(cartProductList)
            mapProductList()
            getUserCheckout()
        } else {
            handleIndicatorVisibility(false)
            storeCheckoutResponse.value = null
            localCartProductList.clear()
            mapProductList()
        }

        // The dialog depends on the count the response reports, not on how many items were
        // filtered out above.
        if ((response.noOfOutOfStockItems ?: 0) > 0) {
            outOfStockItemTitle = response.outOfStockItemTitle ?: ""
            outOfStockItemMessage = response.outOfStockItemMessage ?: ""
            showOutOfStockProductDialog.value = true
        }

        // Runs for backend responses too, so the stored JSON and cart count match the latest cart.
        saveCartProductToLocalStorage()
    }

    /**
     * Order items are taken as they are, with no stock filtering, then handled like a cart
     * response.
     */
    private fun onQuotationResponseReceived(response: PharmacyQuotationResponse) {

        if (response.orderItems.isNotEmpty()) {
            handleIndicatorVisibility(true)
            showShimmer.value = false
            localCartProductList.clear()
            localCartProductList.addAll(response.orderItems)
            mapProductList()
            getUserCheckout()
        } else {
            storeCheckoutResponse.value = null
            handleIndicatorVisibility(false)
            localCartProductList.clear()
            localCartProductList.addAll(response.orderItems)
            mapProductList()
        }
    }

    /**
     * Builds a cart from the stored JSON and feeds it through onCartResponseReceived, so the same
     * stock filtering, grouping and saving apply.
     */
    private fun readNonLoggedInUserCart() {

        val json = AppPrefsReader.readOtherPreference(appUtils, "key_pharmacy_local_product") ?: ""

        val products: List<CartItem> = if (json.isEmpty()) {
            emptyList()
        } else {
            ComposeUtils.parseJsonChecked(
                json,
                Array<CartItem>::class.java,
                "Gson().fromJson(\n       \u2026ss.java\n                )"
            ).toList()
        }

        // Totals are recomputed from unit price times quantity; for example mrp 120.0 and quantity
        // 3 give totalMrp 360.0, and a null price counts as 0.0.
        if (products.isNotEmpty()) {
            for (item in products) {
                item.totalMrp = (item.mrp ?: 0.0) * item.quantity
                item.mrpDisplay = item.mrp.toString()
                item.discountedPrice = (item.sellingPrice ?: 0.0) * item.quantity
                item.sellingPriceDisplay = item.sellingPrice.toString()
            }
        }

        onCartResponseReceived(
            EPharmacyCartResponse(items = products)
        )
    }

    /**
     * Counts only in-stock quantities; for example in-stock quantities 2 and 3 plus an
     * out-of-stock quantity 4 give 5.
     */
    private fun saveCartProductCount() {

        var count = 0

        for (item in localCartProductList) {
            if (item.inStock == true) {
                count += item.quantity
            }
        }

        totalItemCount.value = count

        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "key_local_cart_count",
            count.toString()
        )
    }

    /**
     * Writes "[]" for an empty list so readers always find valid JSON, then updates the count and
     * the activity's cart badge.
     */
    private fun saveCartProductToLocalStorage() {

        if (localCartProductList.isNotEmpty()) {
            // disableHtmlEscaping keeps characters such as < and & literal in the stored JSON.
            val json = GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(localCartProductList)

            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_pharmacy_local_product",
                json ?: "[]"
            )
        } else {
            appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                "key_pharmacy_local_product",
                "[]"
            )
        }

        saveCartProductCount()
        (context as DashboardActivity).updateCartCount(totalItemCount.value)
    }

    /**
     * The result arrives as OnCheckoutResponseSuccess. With a session the backend checkout is
     * asked for with creditType; without one the local items are sent.
     */
    fun getUserCheckout(creditType: String = "") {
        isContinueButtonEnabled.value = false

        if (appUtils.isStoreSessionExists(appPreferences)) {
            cartViewModel.getCheckOut(true, creditType)
        } else {
            cartViewModel.getOpenCheckOut(openCheckoutProductList)
        }
    }

    /**
     * Records CART as the launch source before opening login through loginLauncher.
     */
    fun goToLogin() {
        appPreferences.putStringInOtherPreference(
            "pharmacy_login_launch_source",
            StoreScreenLaunchSource.CART.type
        )
        (context as DashboardActivity).navigateUserForLogin(loginLauncher, false, true)
    }

    /**
     * Uses the callback passed in, not the constructor one. Without a stored checkout response it
     * only requests a checkout again; the user must act once more after it arrives.
     */
    fun goToMyAccountOrNextPage(
        moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit,
        fromUseCredit: Boolean = false
    ) {
        // Runs before any check, so the local checkout data is updated even when the response is
        // null.
        updateStoreCheckOutLocalData(storeCheckoutResponse.value)

        val validation =
            getCheckoutScreenValidation(appPreferences, CheckoutScreenName.CART)

        if (storeCheckoutResponse.value?.redirectToProfilePage == true) {
            (context as DashboardActivity).navigateTo(AppNav.MyAccount)
        } else {
            val value = storeCheckoutResponse.value
            if (value != null) {

                val bundle = Bundle()

                // Both keys go through getPreferenceKey, and each stored value is parsed only when
                // present.
                val savedAddress = appPreferences.getStringFromOtherPreference(
                    getPreferenceKey(appPreferences, "key_store_address_response")
                )

                val savedPayment = appPreferences.getStringFromOtherPreference(
                    getPreferenceKey(appPreferences, "key_save_selected_payment_method")
                )

                val addressResponse: EPharmacyAddressResponse? =
                    if (savedAddress != null) {
                        ComposeUtils.parseJson(
                            savedAddress,
                            EPharmacyAddressResponse::class.java
                        )
                    } else null

                val paymentOption: SavePaymentMethodOption? =
                    if (savedPayment != null) {
                        ComposeUtils.parseJson(
                            savedPayment,
                            SavePaymentMethodOption::class.java
                        )
                    } else null

                // Validation 2 passes the saved address; 3 also passes the saved payment choices;
                // any other value adds neither.
                when (validation) {
                    2 -> {
                        addressResponse?.let {
                            bundle.putParcelable("order_delivery_address", it)
                        }
                    }

                    3 -> {
                        addressResponse?.let {
                            bundle.putParcelable("order_delivery_address", it)
                        }

                        paymentOption?.let {
                            bundle.putParcelable(
                                "select_payment_option",
                                it.storePaymentOptions
                            )
                            bundle.putParcelable(
                                "select_payment_method",
                                it.selectedPaymentMethod
                            )
                            bundle.putParcelable(
                                "selected_sub_payment_method",
                                it.selectedSubPaymentMethod
                            )

                            bundle.putString(
                                "selected_payment_method_type",
                                it.selectedSubPaymentMethod?.key
                            )

                            bundle.putString(
                                "selected_payment_method_name",
                                it.selectedSubPaymentMethod?.label
                            )
                        }
                    }

                    else -> {}
                }
                // Written for every validation value, taking the type from the saved payment
                // option when there is one.
                appPreferences.putStringInOtherPreference(
                    "selected_payment_method_type",
                    paymentOption?.selectedPaymentMethod?.type
                )
                bundle.putBoolean("prescription_required", isPrescriptionRequired)
                bundle.putString("promo_code", cartViewModel.promoCode)
                bundle.putBoolean("from_use_credit", fromUseCredit)
                bundle.putParcelable("checkout_response", value)
                bundle.putString("quotation_id", quotationOrderId)
                // The flag is false only for validation 2 or 3 when a prescription is needed
                // outside a quotation; for example validation 3, an rx item and an empty
                // quotationOrderId give false.
                when (validation) {
                    2, 3 -> {
                        if (isPrescriptionRequired && quotationOrderId.isEmpty()) {
                            moveToNextPageCallback(bundle, false, validation)
                        } else {
                            moveToNextPageCallback(bundle, true, validation)
                        }
                    }

                    else -> {
                        moveToNextPageCallback(bundle, true, validation)
                    }
                }
            } else {
                getUserCheckout()
            }
        }
    }

    /**
     * The scratch card and error observers are bound to lifecycleOwner and detach with it; the
     * event observer is not, and needs removeObservers.
     */
    fun initCartObservers() {

        cartViewModel.event.observeForever(cartEventObserver)

        val pharmacyViewModel = (context as DashboardActivity).pharmacyViewModel

        pharmacyViewModel.scratchCardClaimed.observe(
            lifecycleOwner,

            scratchCardClaimedObserver
        )

        cartViewModel.errorEvent.observe(
            lifecycleOwner,

            errorEventObserver
        )
    }

    /**
     * The promo code is read from the bundle first, so a code saved by setPromoCode is applied on
     * the first checkout.
     */
    fun initialize() {

        cartViewModel.promoCode =
            inputBundle.getString("promo_code", "")
                ?: ""

        isPromoCodeApplied.value =
            cartViewModel.promoCode.isNotEmpty()

        initCartObservers()

        if (appUtils.isStoreSessionExists(appPreferences)) {

            if (quotationOrderId.isNotEmpty()) {
                isCartFlow = false
                cartViewModel.orderId = quotationOrderId
                cartViewModel.getQuotationData()
            } else {
                isCartFlow = true
                showShimmer.value = true
                getUserCart()
            }

        } else {
            isCartFlow = true
            showShimmer.value = false
            readNonLoggedInUserCart()
        }
    }

    /**
     * Sends the store_initiate_checkout analytics event with slug "checkout summary".
     */
    fun logInitiateCheckoutCartEvent() {

        val attributes = HashMap<String, Any>()
        attributes["slug"] = "checkout summary"

        analyticsHelper.trackEvents(
            "store_initiate_checkout",
            attributes
        )
    }

    /**
     * A null response takes the not-applicable branch, clearing promo state and setting an empty
     * error message.
     */
    fun onCheckoutResponseReceived(response: EPCheckoutResponse?) {

        if (response?.promoApplicable == true) {
            isPromoCodeApplied.value = true
            promoCodeErrorMessage.value = null

            // The congrats dialog opens only when the promo applies and the response asks for the
            // dialog.
            response.showPromoCodeDialog.ifTrue {
                isShowCongratsDialog.value = true
            }

        } else {
            isPromoCodeApplied.value = false
            isShowCongratsDialog.value = false
            promoCodeErrorMessage.value =
                response?.promoErrorMessage ?: ""
        }

        storeCheckoutResponse.value = response
        isContinueButtonEnabled.value = true

        response?.scratchCardPopup?.let {
            if (it.showScratchCardPopup == true) {
                (context as DashboardActivity)
                    .setScratchCardData(it)
            }
        }

        // A pending pay-later choice continues as soon as a fresh checkout is available.
        isPayLaterSelected.value.ifTrue {
            isPayLaterSelected.value = false
            goToMyAccountOrNextPage(
                moveToNextPageCallback,
                fromUseCredit = true
            )
        }

        // When the promo textbox is hidden but a code is set, the code is dropped and a new
        // checkout is requested. That response has an empty code, so this does not repeat.
        if (storeCheckoutResponse.value?.showPromoCodeTextbox == false &&
            cartViewModel.promoCode.isNotEmpty()
        ) {
            cartViewModel.promoCode = ""
            inputBundle.remove("promo_code")
            getUserCheckout()
        }
    }

    /**
     * Without a session the user is sent to login instead of the next page.
     */
    fun onContinueButtonClicked(
        moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit
    ) {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            goToMyAccountOrNextPage(
                moveToNextPageCallback,
                fromUseCredit = false
            )
        } else {
            goToLogin()
        }
    }

    /**
     * The action runs only with a session; otherwise login starts.
     */
    fun onUseCreditButtonClicked(action: () -> Unit) {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            action.invoke()
        } else {
            goToLogin()
        }
    }

    /**
     * With a session the item is removed on the backend (the quotation when a quotation id
     * exists), and a null item sends id 0. Without a session it is removed from the local list by
     * equality.
     */
    fun removeCartProduct(cartItem: CartItem?) {

        if (appUtils.isStoreSessionExists(appPreferences)) {

            isContinueButtonEnabled.value = false

            if (quotationOrderId.isEmpty()) {

                cartViewModel.getRemoveProduct(
                    cartItem?.id ?: 0
                )

            } else {

                cartViewModel.getRemoveQuotationProduct(
                    RemoveQuotationProductRequest(
                        quotationOrderId,
                        cartItem?.id ?: 0,
                        cartItem?.quantity ?: 1,
                        true
                    )
                )
            }

        } else {

            cartItem?.let {
                localCartProductList.remove(it)
            }

            displayHeaderMessage(
                R.string.cart_product_removed_message
            )

            // Regroups, saves and flags the change for syncing. It then either clears the checkout
            // when the cart is empty or requests a new one.
            mapProductList()
            saveCartProductToLocalStorage()
            onCartProductModified()

            if (localCartProductList.isEmpty()) {
                storeCheckoutResponse.value = null
                handleIndicatorVisibility(false)
            } else {
                getUserCheckout()
            }
        }
    }

    /**
     * Null ids are sent as 0; the result event OnCartRemoveMultipleProductSuccess fetches the cart
     * again.
     */
    fun removeOutOfStockProducts() {

        val productId = ArrayList<Int>()

        for (item in outOfStockProductList) {
            productId.add(item.id ?: 0)
        }

        cartViewModel.getRemoveCartProducts(productId)

        isContinueButtonEnabled.value = false
    }

    /**
     * Only stores the code in the view model and bundle; no checkout is requested here.
     */
    fun setPromoCode(promoCode: String) {
        cartViewModel.promoCode = promoCode
        inputBundle.putString("promo_code", promoCode)
    }

    /**
     * With a session the new quantity and return type go to the backend. Without one the matching
     * local item is updated and a checkout is requested.
     */
    fun updateCartProduct(cartItem: CartItem, updatedQuantity: Int) {

        if (appUtils.isStoreSessionExists(appPreferences)) {

            isContinueButtonEnabled.value = false

            cartViewModel.getAddOrUpdateCartProduct(
                cartItem.id ?: 0,
                updatedQuantity,
                cartItem.getSelectedReturnType(cartItem.returnTypes)
            )

        } else {

            var position = -1
            var currentIndex = 0

            // The loop keeps the last match; for example ids [5, 7, 5] searched for 5 give
            // position 2, and no match leaves -1 and changes nothing.
            for (item in localCartProductList) {
                if (item.id == cartItem.id) {
                    position = currentIndex
                }
                currentIndex++
            }

            if (position != -1) {

                // The local path stores updatedQuantity, as the signed-in request sends it.
                localCartProductList[position].quantity = updatedQuantity

                cartItem.returnTypes?.let {
                    localCartProductList[position].returnTypes = it
                }

                mapProductList()
                saveCartProductToLocalStorage()
                onCartProductModified()
                getUserCheckout()
            }
        }
    }

    /**
     * Marks the local cart as changed, so getUserCart pushes it once a session exists.
     */
    private fun onCartProductModified() {
        appUtils.userPreferences.appPreferences
            .putBooleanInOtherPreference(
                "should_sync_with_be",
                true,
                true
            )
    }

    fun getUserProfileInfo() {
        cartViewModel.getUserProfileInfo()
    }

    /**
     * Detaches only the observeForever observer; the lifecycle-bound ones detach with
     * lifecycleOwner.
     */
    fun removeObservers() {
        cartViewModel.event.removeObserver(cartEventObserver)
    }
}
