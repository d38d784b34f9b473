/*
 * Holds the checkout payment screen's state and links it to StorePaymentViewModel. init must run
 * first: it registers LiveData observers, fetches banks once per bundle, restores earlier
 * selections from inputBundle and loads the cached checkout response. removeObserver undoes that
 * registration. Each checkout response from the view model replaces storeCheckoutResponse and
 * availablePaymentMethods and is written back into inputBundle. That bundle therefore carries
 * state between visits, together with the selection keys written by onContinueClicked. The bank
 * and UPI lists are file-level, so every instance shares them.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.razorpay.BaseRazorpay
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse.Children
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse.PaymentMethod
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse.SubPaymentMethod
import com.zaldaVia.features.checkout.utils.updateStoreCheckOutLocalData
import com.zaldaVia.features.checkout.viewmodel.StorePaymentEvent
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.handleLogout
import kotlin.math.floor

/**
 * These lists are top-level, so they outlive any single PaymentScreenState. A bank response
 * replaces a bank list only when it is non-empty, and init clears only the UPI list.
 */
val popularBankList: MutableList<StorePaymentOptions> = mutableListOf()
val allBankList: MutableList<StorePaymentOptions> = mutableListOf()
val upiPaymentSupportedAppList: MutableList<StorePaymentOptions> = mutableListOf()


class PaymentScreenState(
    private val context: Context,
    val inputBundle: Bundle?,
    private val analyticsHelper: AnalyticsHelper,
    private val handleIndicatorVisibility: (Boolean) -> Unit,
    val paymentViewModel: StorePaymentViewModel,
    val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    val lifecycleOwner: LifecycleOwner,
    private val loginLauncher: ActivityResultLauncher<Intent>?
) {
    // A plain list rebuilt from storeCheckoutResponse after each response and in init; changing it
    // does not trigger recomposition by itself.
    val availablePaymentMethods: ArrayList<PaymentMethod> = arrayListOf()
    // Compose state for the latest checkout response, set by init from the bundle and by each
    // OnCheckoutResponseReceived event.
    val storeCheckoutResponse: MutableState<EPCheckoutResponse?> = mutableStateOf(null)
    val selectedPaymentMethodType = mutableStateOf("")
    val selectedPaymentMethodName = mutableStateOf("")
    // init copies the restored type into this field, and PaymentScreenCloseCallback clears it
    // together with selectedPaymentMethodType when credit is not used.
    val clickedPaymentOptionType = mutableStateOf("")
    val selectedPaymentOption: MutableState<StorePaymentOptions?> = mutableStateOf(null)
    val selectedPaymentMethod: MutableState<PaymentMethod?> = mutableStateOf(null)
    val selectedSubPaymentMethod: MutableState<SubPaymentMethod?> = mutableStateOf(null)
    val cvvNumber = mutableStateOf("")
    val isCVVNumberValid = mutableStateOf(false)
    val isCardSelected = mutableStateOf(false)
    val isComingFromAddFlow = mutableStateOf(false)
    val isContinueClicked = mutableStateOf(false)
    val debitCreditCardDetail: MutableState<StorePaymentOptions?> = mutableStateOf(null)
    // Both must be non-null before OnValidateTokenSuccess starts launchAddMoneyFlow, which reads
    // the amounts and the credit type from them.
    var addMoneyPaymentMethod: SubPaymentMethod? = null
    var addMoneyPaymentType: String? = null
    val isContinueButtonEnabled = mutableStateOf(false)
    // Each call adds new observer lambdas, so calling init again without removeObserver would
    // handle every event twice.
    private fun initObservers() {
        paymentViewModel.event.observe(lifecycleOwner) { output ->
            when (output) {
                is StorePaymentEvent.OnCheckoutResponseReceived -> {
                    onCheckoutResponseReceived(output.response)
                }
                is StorePaymentEvent.GetBankApiSuccess -> {
                    // An empty popularBanks or allBanks list leaves the earlier contents in place.
                    // A non-empty one is cleared and refilled with net banking options carrying
                    // bank name, logo and code.
                    if (output.response.popularBanks.isNotEmpty()) {//update in local list here
                        popularBankList.clear()
                        output.response.popularBanks.forEach {
                            popularBankList.add(StorePaymentOptions(
                                paymentType = PharmacyPaymentType.TYPE_NET_BANKING.type,
                                displayTitle = it.bankName,
                                displayIcon = it.bankLogo,
                                bankCode = it.bankCode))
                        }
                    }
                    if (output.response.allBanks.isNotEmpty()) {
                        allBankList.clear()
                        output.response.allBanks.forEach {
                            allBankList.add(StorePaymentOptions(
                                paymentType = PharmacyPaymentType.TYPE_NET_BANKING.type,
                                displayTitle = it.bankName,
                                displayIcon = it.bankLogo,
                                bankCode = it.bankCode))
                        }
                    }
                }
                is StorePaymentEvent.OnAddToCartSuccess -> {
                    getUserCheckout()
                }
                is StorePaymentEvent.OnValidateTokenSuccess -> {
                    if (addMoneyPaymentType != null && addMoneyPaymentMethod != null) {
                        launchAddMoneyFlow()
                    }
                }
                is StorePaymentEvent.OnValidateTokenFailed -> {
                    // Records the order summary as the login launch source before logging out and
                    // re-authenticating. context must be a DashboardActivity here, or the cast
                    // throws.
                    appPreferences.putStringInOtherPreference(
                        "pharmacy_login_launch_source",
                        StoreScreenLaunchSource.ORDER_SUMMARY.type
                    )
                    handleLogout(context as DashboardActivity, appUtils.userPreferences)
                    (context as DashboardActivity).navigateUserForLogin(loginLauncher, reAuthentication = true)
                }
                else -> {
                    // no op
                }
            }
        }
        (paymentViewModel.errorEvent).observe(lifecycleOwner) { output ->
            handleStoreApiError(
                output,
                context,
                appUtils,
                appPreferences,
                retrofitUtils
            )
        }
    }

    // availablePaymentMethods is rebuilt from the response and is empty when paymentMethods is
    // null. Saving the response under checkout_response lets a later init restore it from the same
    // bundle.
    private fun onCheckoutResponseReceived(response: EPCheckoutResponse) {
        storeCheckoutResponse.value = response
        availablePaymentMethods.clear()
        availablePaymentMethods.addAll(storeCheckoutResponse.value?.paymentMethods ?: arrayListOf())
        updateStoreCheckOutLocalData(response)
        inputBundle?.putParcelable("checkout_response", response)
    }
    private fun trackPaymentMethodContinue() {
        val trackEventParams = HashMap<String, Any>()
        trackEventParams["payment_mode_selected"] = selectedPaymentMethodName.value
        analyticsHelper.trackEvents(
            "store_payment_method_continue",
            trackEventParams
        )
    }

    fun addBanksToTheList(paymentOption: StorePaymentOptions) {
        //if selected option is from all bank list then we will add this to the first index of popular bank
        //if option is from popular bank then we will move it to first index.
        var matchingBank: StorePaymentOptions? = null
        // Matching is by displayTitle, and if several entries match, the last one found is
        // removed. Example: with popular [A, B, C], choosing C gives [C, A, B], and choosing D
        // from allBankList gives [D, A, B, C].
        popularBankList.forEach {
            if (paymentOption.displayTitle == it.displayTitle) {
                matchingBank = it
            }
        }
        matchingBank?.let {
            popularBankList.remove(it)
        }
        popularBankList.add(0, paymentOption)
        selectedPaymentOption.value = paymentOption
    }

    fun getRaltevoWallet(): PaymentMethod? {
        // Null comes back if the response holds no wallet method or more than one, or when there
        // is no response or no paymentMethods list.
        return storeCheckoutResponse.value?.paymentMethods?.singleOrNull { it.type == PharmacyPaymentType.TYPE_WALLET.type }
    }

    // A null paymentMode yields an empty list and a null paymentType becomes an empty string. For
    // example, two children under the UPI type give two UPI options with their text and icon.
    fun getPaymentOptions(paymentType: String?, paymentMode: List<Children>?): ArrayList<StorePaymentOptions> {
        val list: ArrayList<StorePaymentOptions> = arrayListOf()
        paymentMode?.forEach {
            val option = StorePaymentOptions(
                paymentType = paymentType.orEmpty(), displayTitle = it.text, displayIcon = it.iconUrl)
            list.add(option)
        }
        return list
    }

    // Missing promo and quotation keys become empty strings, and a missing delivery address gives
    // id 0.
    fun getUserCheckout() {
        val promoCode = inputBundle?.getString("promo_code", "").orEmpty()
        val quotationId = inputBundle?.getString("quotation_id", "").orEmpty()
        val orderAddressId = (inputBundle?.parcelableCompat<EPharmacyAddressResponse>(
            "order_delivery_address"
        )?.id ?: 0L)
        // The credit type is sent only once from_use_credit is set in the bundle, which
        // PaymentScreenCloseCallback does. The flag is never cleared here, so later calls also
        // send it.
        val storeLicense: String = if(inputBundle?.getBoolean("from_use_credit", false) == true) {
            storeCheckoutResponse.value?.creditDetailsData?.type.orEmpty()
        } else {
            ""
        }
        paymentViewModel.getUserCheckout(
            promoCode = promoCode,
            orderId = quotationId,
            addressId = orderAddressId,
            creditType = storeLicense,
            subPaymentMethod = selectedSubPaymentMethod.value?.key
        )
    }

    fun init() {
        upiPaymentSupportedAppList.clear()
        initObservers()
        //fetch the bank list once; the flag is cleared so later calls skip it.
        if (inputBundle?.getBoolean(CALL_BANK_API, true) == true) {
            inputBundle.putBoolean(CALL_BANK_API, false)
            paymentViewModel.getBankList()
        }
        //this will be flag which will tell if the payment method data needs to be loaded or not.
        if (appPreferences.getBooleanFromOtherPreference("read_checkout_response", true)) {
            selectedPaymentMethodType.value = inputBundle?.getString("selected_payment_method_type", "").orEmpty()
            selectedPaymentMethodName.value = inputBundle?.getString("selected_payment_method_name", "").orEmpty()
            clickedPaymentOptionType.value = selectedPaymentMethodType.value
            selectedPaymentMethod.value = inputBundle?.parcelableCompat<PaymentMethod>("select_payment_method")
            selectedSubPaymentMethod.value =
                inputBundle?.parcelableCompat<SubPaymentMethod>("selected_sub_payment_method")
            selectedPaymentOption.value = inputBundle?.parcelableCompat<StorePaymentOptions>("select_payment_option")
            //check if its from card or UPI
            selectedPaymentOption.value?.let {
                // A UPI option without a packageName goes into the UPI list so it still shows up.
                // A card option moves into debitCreditCardDetail and clears
                // selectedPaymentMethodType, while clickedPaymentOptionType keeps the earlier
                // copied value.
                if (it.paymentType == PharmacyPaymentType.TYPE_UPI.type && it.packageName == null) {
                    upiPaymentSupportedAppList.add(it)
                } else if (it.paymentType == PharmacyPaymentType.TYPE_CREDIT_CARD.type || it.paymentType == PharmacyPaymentType.TYPE_DEBIT_CARD.type) {
                    debitCreditCardDetail.value = it
                    selectedPaymentMethodType.value = ""
                }
            }
        }
        appPreferences.removePreferences("read_checkout_response")
        // Installed UPI apps reported by the Razorpay callback are appended after any restored UPI
        // option added above.
        getUpiSupportedAppList()
        // Replaces the response with the bundle's cached copy, or null if there is none, and
        // rebuilds availablePaymentMethods the same way onCheckoutResponseReceived does.
        storeCheckoutResponse.value = inputBundle?.parcelableCompat<EPCheckoutResponse>("checkout_response")
        availablePaymentMethods.clear()
        availablePaymentMethods.addAll(storeCheckoutResponse.value?.paymentMethods ?: arrayListOf())
        handleIndicatorVisibility(true)
    }

    fun launchAddMoneyFlow() {
        // True only for a full-KYC user whose add-money type is credit; a null kycLevel compares
        // unequal, so it gives false.
        val storeLicense = if (storeCheckoutResponse.value?.kycLevel.equals(
                KycLevel.FULL_KYC.toString(),
                ignoreCase = true
            ) && addMoneyPaymentType == PharmacyPaymentType.TYPE_CREDIT.type
        ) true else false
        // Amounts are floored to whole numbers and passed as strings. An orderTotal of 149.75
        // becomes "149", and a null method gives "0".
        AppNav.AddMoney.navigate(
            context,
            "PHARMACY",
            floor(addMoneyPaymentMethod?.orderTotal ?: 0.0).toInt().toString(),
            floor(addMoneyPaymentMethod?.netPayableAmount ?: 0.0).toInt().toString(),
            false,
            storeLicense
        )
    }

    // The inputBundle parameter shadows the property of the same name, and a null argument makes
    // the selections go into a new Bundle. Preferences receive the selected method's own type
    // rather than selectedPaymentMethodType, which is null when no method is selected.
    fun onContinueClicked(inputBundle: Bundle?, moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit) {
        trackPaymentMethodContinue()
        (inputBundle ?: Bundle()).apply {
            putString("selected_payment_method_type", selectedPaymentMethodType.value)
            putString("selected_payment_method_name", selectedPaymentMethodName.value)
            putParcelable("select_payment_option", selectedPaymentOption.value)
            putParcelable("select_payment_method", selectedPaymentMethod.value)
            putParcelable("selected_sub_payment_method", selectedSubPaymentMethod.value)
            appPreferences.putStringInOtherPreference(
                "selected_payment_method_type",
                selectedPaymentMethod.value?.type
            )
            moveToNextPageCallback(this, false, 3)
        }
    }

    // Clears the selection but leaves clickedPaymentOptionType, debitCreditCardDetail and the CVV
    // fields as they were.
    fun onPaymentOptionUnselect() {
        selectedPaymentOption.value = null
        selectedPaymentMethod.value = null
        selectedSubPaymentMethod.value = null
        selectedPaymentMethodName.value = ""
        selectedPaymentMethodType.value = ""
    }

    private fun getUpiSupportedAppList() {
        BaseRazorpay.getAppsWhichSupportUpi(context) {
            // Each reported app becomes a UPI option with its package name, which is how init
            // tells installed apps apart from a restored option without one.
            it.forEach { details ->
                upiPaymentSupportedAppList.add(
                    StorePaymentOptions(
                        paymentType = PharmacyPaymentType.TYPE_UPI.type,
                        displayTitle = details.appName,
                        displayIcon = details.iconBase64,
                        packageName = details.packageName
                    )
                )
            }
        }
    }

    companion object {
        const val CALL_BANK_API = "call_bank_api"
    }

    // A successful add brings an OnAddToCartSuccess event, and the observer then calls
    // getUserCheckout to refresh the checkout.
    fun addProductToCart(productId: Int, quantity: Int) {
        paymentViewModel.addProductToCart(productId, quantity)
    }

    fun removeObserver() {
        // Both the event and errorEvent observers are removed.
        paymentViewModel.event.removeObservers(lifecycleOwner)
        paymentViewModel.errorEvent.removeObservers(lifecycleOwner)
    }
}

// Reads a typed Parcelable, using the class-checked API on Android 13 and later.
private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        // Before API 33 the untyped call is used, and a value of another type gives null through
        // the safe cast instead of throwing.
        getParcelable<Parcelable>(key) as? T
    }
