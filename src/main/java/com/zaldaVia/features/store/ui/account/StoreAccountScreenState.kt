/*
 * Holds the account screen's Compose state and fills it from view model events. Calling init
 * registers observers and requests the profile. The profile reply is cached as JSON, then either
 * triggers a redirect or sets the membership flag and the name fields and requests the wallet
 * balance, whose reply then sets the balance. Call removeObservers on dispose to detach both
 * subscriptions.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.gson.Gson
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.event.MyAccountEvent
import com.zaldaVia.features.store.model.AccountOptions
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.EPharmacyPagination
import com.zaldaVia.features.store.utils.getStoreAccountOptionList
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

import java.util.Locale

class StoreAccountScreenState(
    private val viewModel: MyAccountViewModel,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : Observer<MyAccountEvent?> {

    /**
     * Stays at this value until a wallet-balance event arrives, and is also used when that
     * response has no display value.
     */
    val raltevoCashBalance = mutableStateOf("0")
    val userName = mutableStateOf("")
    val userNameInitialLetter = mutableStateOf("")
    val isRaltevoPlusActivated = mutableStateOf(false)
    var customerUserprofile: MutableState<PharmacyProfileResponse?> = mutableStateOf(null)
    /**
     * Becomes false once the first profile response is handled, whichever branch runs after it.
     */
    val showShimmer = mutableStateOf(true)
    /**
     * Built once from the context when this object is created.
     */
    val accountOptionList: ArrayList<AccountOptions> = context.getStoreAccountOptionList()


    private fun initObservers() {
        // This object receives the events in onChanged, while errors go to the shared store API
        // error handler.
        viewModel.getEvent().observe(lifecycleOwner, this)
        viewModel.errorEvent.observe(lifecycleOwner) { errorEvent: ErrorEvent ->
            handleStoreApiError(
                errorEvent, context, appUtils, appPreferences, retrofitUtils
            )
        }

    }

    private fun onProfileResponseReceived(profileResponse: PharmacyProfileResponse) {
        // The response is serialised once, so the cached JSON and the JSON passed on redirect are
        // the same string.
        val jsonData = Gson().toJson(profileResponse)
        customerUserprofile.value = profileResponse
        appPreferences.putStringInOtherPreference(
            "key_pharmacy_profile_response", jsonData
        )
        showShimmer.value = false

        // A null redirect flag counts as false, so only an explicit true skips the membership,
        // wallet and name updates.
        if (profileResponse.redirectToProfilePage == true) {
            AppNav.MyAccount.navigate(context as DashboardActivity, true, jsonData)

        } else {
            isRaltevoPlusActivated.value = customerUserprofile.value?.isRaltevoPlusMember ?: false
            viewModel.getWalletBalance(EPharmacyPagination(1, 10))
            val stringBuffer = StringBuffer()
            // Given firstName "john" and lastName "doe", userName becomes "John Doe" and the
            // initials "JD". The trailing space after the first name separates it from the last
            // name.
            profileResponse.firstName?.let {
                if (it.isNotEmpty()) {
                    userName.value =
                        "${it[0].toString().uppercase(Locale.ROOT)}${it.substring(1)} "
                    stringBuffer.append(it.first().toString().uppercase(Locale.ROOT))
                }
            }
            profileResponse.lastName?.let {
                if (it.isNotEmpty()) {
                    userName.value =
                        "${userName.value}${it[0].toString().uppercase(Locale.ROOT)}${it.substring(1)}"
                    stringBuffer.append(it.first().toString().uppercase(Locale.ROOT))
                }
            }
            userNameInitialLetter.value = stringBuffer.toString()
        }


    }

    /**
     * Registers the observers, then asks the view model for the profile. Pair this with
     * removeObservers when the screen is disposed.
     */
    fun init() {
        initObservers()
        viewModel.getUserProfileInfo()
    }

    /**
     * Null and any event other than wallet-balance or profile success are ignored.
     */
    override fun onChanged(value: MyAccountEvent?) {
        when (value) {
            is MyAccountEvent.OnWalletBalanceSuccess -> {
                raltevoCashBalance.value = value.response.walletBalanceDisplay ?: "0"
            }

            is MyAccountEvent.OnUserProfileSuccess -> onProfileResponseReceived(value.response)
            else -> {}
        }
    }

    /**
     * Removes every observer tied to this owner on both LiveData streams, not only the ones added
     * in initObservers.
     */
    fun removeObservers() {
        viewModel.getEvent().removeObservers(lifecycleOwner)
        viewModel.errorEvent.removeObservers(lifecycleOwner)
    }
}
