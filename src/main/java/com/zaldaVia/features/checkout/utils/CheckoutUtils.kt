/*
 * Helpers for the store checkout flow send analytics events, keep a per-user default address in
 * preferences, turn an address into one display line, and decide which checkout step the user can
 * go to. Every preference read or write goes through getPreferenceKey, which appends the mobile
 * number from the saved pharmacy profile to the key, so saved address and payment choices are kept
 * per user. getCheckoutScreenValidation combines the saved address, the saved payment method, the
 * current pincode preference and the checkout response held in StoreCheckoutLocalData.
 * updateStoreCheckOutLocalData passes a new response to that same kind of holder, and the wallet
 * check reads from it.
 */
package com.zaldaVia.features.checkout.utils

import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.CheckoutScreenName
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.model.StoreCheckoutLocalData
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.utils.GetMobileAndEmailId
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import prefs.AppPrefsReader
import org.koin.java.KoinJavaComponent

/**
 * Sends the add-to-cart event with only the email, taken as the second element of the pair that
 * GetMobileAndEmailId builds from the preferences.
 */
fun trackRaltevoPlusAddToCart(analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences) {
    val eventData: HashMap<String, Any?> = HashMap()
    eventData["email_id"] = GetMobileAndEmailId(appPreferences).second
    analyticsHelper.trackEvents("store_addtocart_dhaniplus", eventData)
}

fun trackEmptyCartEvent(analyticsHelper: AnalyticsHelper) {
    analyticsHelper.trackEvents("store_empty_cart")
}

/**
 * The mobile and email pair is built once, and both halves are read from it: first as mobile,
 * second as email.
 */
fun trackCreditSummaryClickEvent(dueAmount: Double, analyticsHelper: AnalyticsHelper, appPreferences: AppPreferences) {
    val eventData: HashMap<String, Any?> = HashMap()
    val pairMobileAndEmailData = GetMobileAndEmailId(appPreferences)
    eventData["due_amount"] = dueAmount
    eventData["mobile_no"] = pairMobileAndEmailData.first
    eventData["email_id"] = pairMobileAndEmailData.second
    analyticsHelper.trackEvents("store_dp_credit_summary_activate_now", eventData)
}

/**
 * Koin resolves StoreCheckoutLocalData lazily on each call, and the response is passed on even
 * when it is null.
 */
fun updateStoreCheckOutLocalData(checkoutResponse: EPCheckoutResponse?) {
    val storeCheckoutLocalData = KoinJavaComponent.inject<StoreCheckoutLocalData>(StoreCheckoutLocalData::class.java)
    storeCheckoutLocalData.value.updateStoreCheckoutResponse(checkoutResponse)
}

/**
 * method to save default marked address in preference
 */
fun updateDefaultMarkedPrefAddress(addressResponse: EPharmacyAddressResponse?, appPreferences: AppPreferences) {
    // The address is stored as Gson JSON under the user-specific key; Gson writes a null address
    // as the text null, which getDefaultPrefSavedAddress parses back to null.
    appPreferences.putStringInOtherPreference(getPreferenceKey(appPreferences, "key_store_address_response"),
        Gson().toJson(addressResponse))
}

/**
 * method to remove the given user specific preference, such as the default marked address
 */
fun deleteDefaultMarkedPref(appPreferences: AppPreferences,prefKey: String) {
    // Callers pass the raw key, such as key_store_address_response, and the user-specific version
    // is removed; a key that already has the suffix would get it twice.
    appPreferences.removePreferences(getPreferenceKey(appPreferences, prefKey))
}


/**
 * Method to parse the prefSavedDefaultMarkedAddress saved in preference
 */
fun getDefaultPrefSavedAddress(defaultSavedAddressPrefResponse: String?): EPharmacyAddressResponse? {
    // Null and empty strings return null without calling Gson, so a missing preference never
    // reaches the parser.
    return if (defaultSavedAddressPrefResponse.isNullOrEmpty()) {
        null
    } else {
        Gson().fromJson(defaultSavedAddressPrefResponse, EPharmacyAddressResponse::class.java)
    }
}

/**
 * Method to check if given address id is matching with existing preference saved address
 */
fun isDefaultMarkedPrefAddress(addressId: Long, appPreferences: AppPreferences): Boolean {
    // Reads the same user-specific key that updateDefaultMarkedPrefAddress writes.
    val defaultSavedAddress = appPreferences.getStringFromOtherPreference(getPreferenceKey(appPreferences,
        "key_store_address_response"))
    // The empty check short-circuits, so nothing is parsed when no address is saved; otherwise
    // only the id of the parsed address is compared.
    return !defaultSavedAddress.isNullOrEmpty() && addressId == Gson().fromJson(
        defaultSavedAddress,
        EPharmacyAddressResponse::class.java
    ).id
}

/**
 * Builds a preference key that is specific to the mobile number of the saved pharmacy profile
 */
fun getPreferenceKey(appPreferences: AppPreferences, key: String): String {
    // With no saved profile this is null, and the let block is skipped.
    val pharmacyUserProfileResponseSharedPrefData = appPreferences.getStringFromOtherPreference("key_pharmacy_profile_response")
    val pharmacyProfileResponse: PharmacyProfileResponse? = pharmacyUserProfileResponseSharedPrefData?.let {
        Gson().fromJson(it, PharmacyProfileResponse::class.java)
    }
    // A missing profile or mobile puts the literal text null in the key, e.g.
    // key_store_address_response_null.
    return "${key}_${pharmacyProfileResponse?.mobile}"
}

/**
 * method to get the address in string format, to update and show default saved address
 */
fun getAddress(address: EPharmacyAddressResponse): String {
    // Each present part is added with a trailing comma and space, and state goes last without one;
    // e.g. line1 12 Park Road, city Pune, state Maharashtra gives 12 Park Road, Pune, Maharashtra,
    // while an empty state leaves the trailing comma and space.
    var strAddress = ""
    if (!address.line1.isNullOrEmpty()) {
        strAddress = strAddress.plus(address.line1).plus(", ")
    }
    if (!address.line2.isNullOrEmpty()) {
        strAddress = strAddress.plus(address.line2).plus(", ")
    }
    if (!address.nearbyLocation.isNullOrEmpty()) {
        strAddress = strAddress.plus(address.nearbyLocation).plus(", ")
    }
    // City and state are checked only with isNotEmpty, so here they are treated as non-null,
    // unlike the optional line and location fields.
    if (address.city.isNotEmpty()) {
        strAddress = strAddress.plus(address.city).plus(", ")
    }
    if (address.state.isNotEmpty()) {
        strAddress = strAddress.plus(address.state)
    }
    return strAddress
}

/**
 * Returns 1 when the saved address is missing or its pincode differs from the current one,
 * 2 when the saved payment method is missing or the wallet has no matching active sub payment method,
 * and 3 when checkout can proceed with the saved data.
 */
fun getCheckoutScreenValidation(appPreferences: AppPreferences, screenName: CheckoutScreenName): Int {
    // Both dependencies are resolved lazily through Koin; appUtils is used only to read the
    // current pincode preference.
    val storeCheckoutLocalData = KoinJavaComponent.inject<StoreCheckoutLocalData>(StoreCheckoutLocalData::class.java)
    val appUtils = KoinJavaComponent.inject<AppUtils>(AppUtils::class.java)
    val savedDefaultAddressPrefResponse =
        appPreferences.getStringFromOtherPreference(getPreferenceKey(appPreferences, "key_store_address_response"))
    val selectedPaymentMethodPrefResponse =
        appPreferences.getStringFromOtherPreference(getPreferenceKey(appPreferences, "key_save_selected_payment_method"))
    val prefSavedAddress = getDefaultPrefSavedAddress(savedDefaultAddressPrefResponse)
    // The saved pincode is turned into text so it can be compared with the pincode preference
    // string read next; a missing address gives null.
    val savedPincode = prefSavedAddress?.pincode?.toString()
    val currentPincodeStoreDetailsApi = AppPrefsReader.readOtherPreference(appUtils.value, "pincode")
    // Screens are matched by their screenName value; any screen other than CART and ADDRESS falls
    // through to the final return of 1.
    if (screenName.screenName == CheckoutScreenName.CART.screenName) {
        // With both address and payment saved, a pincode mismatch gives 1 whatever the payment is;
        // with a match, only a wallet payment is checked further, and any other type gives 3.
        if (!savedDefaultAddressPrefResponse.isNullOrEmpty() && !selectedPaymentMethodPrefResponse.isNullOrEmpty()) {
            // saved payment option
            val paymentMethodResponse =
                Gson().fromJson(selectedPaymentMethodPrefResponse, SavePaymentMethodOption::class.java)
            return when {
                savedPincode == currentPincodeStoreDetailsApi -> {
                    when {
                        paymentMethodResponse.selectedPaymentMethod?.type == PharmacyPaymentType.TYPE_WALLET.type -> {
                            if (isWalletHasSufficientBalance(storeCheckoutLocalData,
                                    paymentMethodResponse)
                            ) {
                                3
                            } else {
                                2
                            }
                        }

                        else -> {
                            3
                        }
                    }
                }

                else -> {
                    1
                }
            }
        }
        // Reached when either preference is missing: a saved address with a matching pincode gives
        // 2, e.g. an address saved but no payment chosen, while anything else, including a missing
        // address with a saved payment, gives 1.
        return when {
            !savedDefaultAddressPrefResponse.isNullOrEmpty() && savedPincode == currentPincodeStoreDetailsApi -> 2
            else -> 1
        }
    } else if (screenName.screenName == CheckoutScreenName.ADDRESS.screenName) {
        // From the address screen, the address and pincode are not checked; only the saved payment
        // choice decides between 2 and 3.
        return if (!selectedPaymentMethodPrefResponse.isNullOrEmpty()) {
            val paymentMethodResponse =
                Gson().fromJson(selectedPaymentMethodPrefResponse, SavePaymentMethodOption::class.java)
            when {
                paymentMethodResponse.selectedPaymentMethod?.type == PharmacyPaymentType.TYPE_WALLET.type -> {
                    if (isWalletHasSufficientBalance(storeCheckoutLocalData, paymentMethodResponse)
                    ) {
                        3
                    } else {
                        2
                    }
                }

                else -> {
                    3
                }
            }
        } else {
            2
        }
    }
    return 1
}

private fun isWalletHasSufficientBalance(
    storeCheckoutLocalData: Lazy<StoreCheckoutLocalData>,
    paymentMethodResponse: SavePaymentMethodOption,
): Boolean {
    // Reads the checkout response currently held in StoreCheckoutLocalData; when none is held, the
    // loops do not run and the result is false.
    val checkoutData =
        storeCheckoutLocalData.value.storeCheckoutResponse.value
    // Searches the sub methods of every payment method for one whose key equals the saved sub
    // method key and whose isActive is true; the return inside the inline forEach leaves the whole
    // function at the first match.
    checkoutData?.paymentMethods?.forEach { paymentMethod ->
        paymentMethod.subPaymentMethods?.forEach { packageItem ->
            if (packageItem.key.equals(paymentMethodResponse.selectedSubPaymentMethod?.key) && packageItem.isActive == true) {
                return true
            }
        }
    }
    return false
}
