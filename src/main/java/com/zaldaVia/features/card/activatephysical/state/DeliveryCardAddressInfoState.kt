/*
 * Holds the screen state for ordering a physical card to the user's delivery address and drives
 * the order flow through PhysicalCardViewModel. Construction parses the order amount and
 * subscribes to the view model's event stream with observeForever and to its error stream through
 * the lifecycle owner, so removeObservers must be called to detach the forever observer.
 * callAddressInfoApi fetches the profile, and its success event saves it and rebuilds
 * deliveryAddress and the display address from user preferences. payCardOrder then either orders
 * the card or requests debit info, whose success raises the insufficient-amount dialog flag, while
 * order success logs analytics and navigates to the card status screen.
 */
package com.zaldaVia.features.card.activatephysical.state

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.activatephysical.PhysicalCardViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoRequest
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.model.OrderCardRequest
import com.zaldaVia.model.UserProfileResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded
import java.util.Locale

class DeliveryCardAddressInfoState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    orderCardAmount: String?,
    val physicalCardViewModel: PhysicalCardViewModel,
) {
    /**
     * Replaced as a whole by getAddressFromPref, so createOrderRequest and formatAddress always
     * reflect the last preferences load.
     */
    var deliveryAddress = DeliveryAddress()
    /**
     * Null or empty until a profile load succeeds, and payCardOrder refuses to continue while it
     * is empty.
     */
    val address = mutableStateOf<String?>(null)
    /**
     * Built on both branches of payCardOrder, including the insufficient-balance branch that does
     * not send it.
     */
    var orderCardRequest: OrderCardRequest? = null

    val launchInsufficientAmountDialog = mutableStateOf(false)
    var debitInfoResponse: DebitCardInfoResponse? = null
    /**
     * A null balance counts as 0.0 in payCardOrder, so any positive order amount goes to the
     * debit-info path until a balance is set.
     */
    val walletBalance = mutableStateOf<Double?>(null)
    val orderAmount = mutableStateOf(0.0)


    /**
     * Kept as a field so the same instance passed to observeForever can be removed later.
     */
    val eventObserver: Observer<CardEvent> = Observer { handleCardEvent(it) }

    /**
     * Only house, street and landmark go into the address line; city, state and pincode travel in
     * their own fields, and country, credit amount and card type are fixed.
     */
    private fun createOrderRequest(): OrderCardRequest {
        return OrderCardRequest(
            city = deliveryAddress.city,
            state = deliveryAddress.state,
            pincode = deliveryAddress.pincode,
            address = getAddressForRequest(),
            country = "India",
            creditAmount = 0.0,
            cardType = "plastic",
        )
    }

    private fun getAddressForRequest(): String {
        val addressBuilder = StringBuilder()
        if (!deliveryAddress.houseNumber.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.houseNumber}, ")
        if (!deliveryAddress.streetName.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.streetName}, ")
        if (!deliveryAddress.landmark.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.landmark}, ")
        // With house "12" and street "MG Rd" the builder holds "12, MG Rd, ", which becomes "12,
        // MG Rd," and then "12, MG Rd"; with all three fields blank the result is "".
        if (addressBuilder.isNotEmpty()) {
            // drop the trailing space, then any trailing commas
            return addressBuilder.toString().substring(0, addressBuilder.length - 1).replace("(,)*$".toRegex(), "")
        }
        return addressBuilder.toString()
    }

    /**
     * Uses the current orderAmount; the reply arrives later as a DebitInfoSuccess event.
     */
    private fun getDebitInfo(){
        val debitInfoRequest = DebitInfoRequest().apply {
            txnType = "OC"
            serviceType = "ORDER_CARD"
            txnAmount = orderAmount.value
        }
        physicalCardViewModel.getDebitInfo(debitInfoRequest)
    }

    fun removeObservers() {
        // Removing by owner does not detach an observeForever observer, so eventObserver is
        // removed separately; the errorEvent observer stays bound to the lifecycle.
        physicalCardViewModel.event.removeObservers(lifecycleOwner)
        physicalCardViewModel.event.removeObserver(eventObserver)
    }

    fun callAddressInfoApi() {
        physicalCardViewModel.getProfileInfo()
    }


    /**
     * Event types not listed here are ignored.
     */
    private fun handleCardEvent(event: CardEvent) {
        when (event) {
            is CardEvent.ProfileInfoSuccess -> {
                handleProfileInfoSuccess(event.userProfileResponse)
            }

            is CardEvent.OrderCardSuccessResponse -> {
                handleOrderCardSuccess()
            }

            is CardEvent.OrderCardInsufficientAmount -> {
                // The server can still report too little money after the local balance check
                // passed, so this falls back to the same debit-info path.
                getDebitInfo()
            }

            is CardEvent.DebitInfoSuccess -> {
                debitInfoResponse = event.debitInfoResponse
                launchInsufficientAmountDialog.value = true
            }

            else -> {}
        }
    }

    private fun handleOrderCardSuccess() {
        // context must be a DashboardActivity here, otherwise the cast throws ClassCastException.
        trackEventsForCard("hc_card_payment_successfull")
        (context as DashboardActivity).popBackStack()
        AppNav.MyRaltevoCardStatusScreen.navigate(context)
    }

    private fun handleProfileInfoSuccess(profileResponse: UserProfileResponse) {
        // Saved first because getAddressFromPref reads the values these preferences hold.
        appUtils.saveProfileInfoObjectInPrefs(profileResponse)
        address.value = getAddressFromPref()
    }

    /**
     * A null amount puts a null string extra into the intent.
     */
    private fun launchAddMoney(context: Context, addMoneyResult: ManagedActivityResultLauncher<Intent, ActivityResult>,launchType: LaunchType, amount: Int?) {
        addMoneyResult.launch(
            Intent(context, AddMoneyActivity::class.java)
                .putExtra("launch_type", launchType)
                .putExtra("amount", amount?.toString())
        )
    }

    /**
     * Does nothing when no pharmacy profile JSON is stored; firstName "asha" and lastName "rao"
     * give "Asha Rao", while a first name alone keeps a trailing space, as "Asha ".
     */
    private fun trackEventsForCard(eventName: String) {
        val serializedData = appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
        if (!serializedData.isNullOrEmpty()) {
            val profileResponse =
                Gson().fromJson(serializedData, PharmacyProfileResponse::class.java)
            val firstName = profileResponse.firstName
            val lastName = profileResponse.lastName
            var name: String? = ""
            if (!firstName.isNullOrEmpty()) {
                name = firstName.first().toString().uppercase(Locale.ROOT) +
                        firstName.substring(1) + " "
                val initialFName = profileResponse.firstName.first().toString().uppercase(Locale.ROOT)
            }
            if (!lastName.isNullOrEmpty()) {
                name = name + lastName.first().toString().uppercase(Locale.ROOT) +
                        lastName.substring(1)
                val initialLName = profileResponse.lastName.first().toString().uppercase(Locale.ROOT)
            }

            val params = HashMap<String, Any>()
            params["name"] = name ?: ""
            analyticsHelper.trackEvents(eventName, params)
        }
    }
    init {
        orderAmount.value = orderCardAmount?.toDouble() ?: 0.0
        physicalCardViewModel.event.observeForever(eventObserver)
        // Unlike the event stream, error handling stops on its own when the lifecycle owner is
        // destroyed.
        physicalCardViewModel.errorEvent.observe(lifecycleOwner) {
            handleStoreApiError(
                it,
                context,
                appUtils,
                appPreferences,
                retrofitUtils
            )
        }
    }

    /**
     * Missing preference values leave the matching fields null, and formatAddress then skips them.
     */
    fun getAddressFromPref(): String {
        val flat = appUtils.userPreferences.getStringFromUserPreference("flat_number")
        val street = appUtils.userPreferences.getStringFromUserPreference("street")
        val locality = appUtils.userPreferences.getStringFromUserPreference("locality")
        val city = appUtils.userPreferences.getStringFromUserPreference("city")
        val state = appUtils.userPreferences.getStringFromUserPreference("state")
        val zipCode = appUtils.userPreferences.getStringFromUserPreference("zip_code")

        deliveryAddress = DeliveryAddress(
            houseNumber = flat,
            streetName = street, landmark = locality, pincode = zipCode, city = city, state = state
        )
        return formatAddress()
    }

    fun onAddMoneyClicked(
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        context: Context,
        addMoneyResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
        launchType: LaunchType,
        netPayableAmount: Double,
    ) {
        analyticsHelper.trackClickOnHomeScreenHeader("add cash")
        analyticsHelper.trackEvents("wallet_balance_add")
        // Money can be added only when neither the minimum-KYC check nor the high-risk check
        // applies; otherwise the host activity shows the KYC bottom sheet.
        if (isMinKycNeeded(appUtils.userPreferences).not() && isHighRiskUser(appUtils.userPreferences).not()) {
            // toInt truncates, so a payable amount of 149.99 is sent as "149".
            launchAddMoney(context, addMoneyResult,launchType,netPayableAmount.toInt())
            analyticsHelper.trackAddMoneyWallClick()
        } else
            (context as DashboardActivity).showKycBottomSheet.value = true
    }

    fun orderCard() {
        orderCardRequest = createOrderRequest()
        orderCardRequest?.let {
            physicalCardViewModel.orderCard(it)
        }
    }

    /*validate the address and process further*/
    fun payCardOrder() {
        // The same DashboardActivity cast as in handleOrderCardSuccess applies to context here.
        if(address.value.isNullOrEmpty()) {
            DialogUtils.showBottomPopUp(context as DashboardActivity, context.getString(R.string.no_address_selected))
        } else {
            trackEventsForCard("hc_pay_order_now")
            val balance = walletBalance.value ?: 0.0
            // With balance 100.0 and orderAmount 150.0 this is false, so debit info is requested
            // instead of placing the order; equal values place the order.
            if (balance >= orderAmount.value)
                orderCard()
            else {
                orderCardRequest = createOrderRequest()
                getDebitInfo()
            }
        }
    }

    /**
     * Joins house, street, landmark, city, state, country and pincode in that order; city "Pune"
     * and pincode "411001" alone give "Pune, 411001".
     */
    fun formatAddress(): String {
        val addressBuilder = StringBuilder()
        if (!deliveryAddress.houseNumber.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.houseNumber}, ")
        if (!deliveryAddress.streetName.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.streetName}, ")
        if (!deliveryAddress.landmark.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.landmark}, ")
        if (!deliveryAddress.city.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.city}, ")
        if (!deliveryAddress.state.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.state}, ")
        if (!deliveryAddress.country.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.country}, ")
        if (!deliveryAddress.pincode.isNullOrEmpty()) addressBuilder.append("${deliveryAddress.pincode}, ")
        if (addressBuilder.isNotEmpty()) {
            // drop the trailing space, then any trailing commas
            return addressBuilder.toString().substring(0, addressBuilder.length - 1).replace("(,)*$".toRegex(), "")
        }
        return addressBuilder.toString()
    }
}
