/*
 * Runs a checkout request from the address step and passes the result to a caller-supplied
 * callback as a bundle, a proceed flag and a screen index. Both public methods launch a coroutine
 * in the given scope. defaultPinCode first saves and applies a pincode, then copies the cart's
 * promo code and order id onto the address view model before checking out. The shared private
 * handler stores the response locally, adds it and the delivery address to the bundle, may restore
 * a saved payment choice, and invokes the callback once. If any response is null, the callback is
 * never invoked.
 */
package com.zaldaVia.features.store.ui.address.states

import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.zaldaVia.common.ComposeUtils.parseJson
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.model.CheckoutScreenName
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.utils.getCheckoutScreenValidation
import com.zaldaVia.features.checkout.utils.getPreferenceKey
import com.zaldaVia.features.checkout.utils.updateStoreCheckOutLocalData
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.checkout.viewmodel.StoreAddressViewModel
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.features.store.utils.handleStoreApiError
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

@Parcelize
class CheckoutAddressState : Parcelable {

    private fun handleCheckoutResponse(
        epCheckoutResponse: EPCheckoutResponse?,
        inputBundle: Bundle?,
        appPreferences: AppPreferences,
        address: EPharmacyAddressResponse?,
        moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit
    ) {
        epCheckoutResponse?.let {
            updateStoreCheckOutLocalData(it)
            // A non-null inputBundle is changed in place, so the caller's own bundle gains these
            // keys.
            val bundle = (inputBundle ?: Bundle()).apply {
                putParcelable("checkout_response", it)
                putParcelable("order_delivery_address", address)
            }
            val prescriptionRequired =
                bundle.getBoolean("prescription_required")
            // For example, with prescription_required true and quotation_id absent or "", the
            // launch source is set to CART and the callback gets (bundle, false, 0). This return
            // happens before the saved screen index is read.
            if (prescriptionRequired && bundle.getString("quotation_id", "").isEmpty()) {
                bundle.putString("launch_from", StoreScreenLaunchSource.CART.type)
                moveToNextPageCallback(bundle, false, 0)
                return
            }
            val lastVisitedScreenIndex =
                getCheckoutScreenValidation(appPreferences, CheckoutScreenName.ADDRESS)

            // The saved payment choice is copied into the bundle only when the index is 3. If
            // parseJson returns null, no payment keys are added.
            if (lastVisitedScreenIndex == 3) {
                val selectedPaymentMethodJson =
                    appPreferences.getStringFromOtherPreference(
                        getPreferenceKey(
                            appPreferences, "key_save_selected_payment_method"
                        )
                    )
                val savePaymentOptionSelected: SavePaymentMethodOption? =
                    parseJson(selectedPaymentMethodJson, SavePaymentMethodOption::class.java)
                savePaymentOptionSelected?.let { option ->
                    bundle.putParcelable("select_payment_option", option.storePaymentOptions)
                    bundle.putParcelable("select_payment_method", option.selectedPaymentMethod)
                    bundle.putParcelable(
                        "selected_sub_payment_method",
                        option.selectedSubPaymentMethod
                    )

                    // The type and name strings come from the sub payment method's key and label,
                    // and both are null when no sub method was saved.
                    bundle.putString(
                        "selected_payment_method_type", option.selectedSubPaymentMethod?.key
                    )
                    bundle.putString(
                        "selected_payment_method_name", option.selectedSubPaymentMethod?.label
                    )
                }
            }
            if (bundle.getBoolean("prescription_required") && bundle.getString(
                    "quotation_id", ""
                ).isEmpty()
            ) {
                moveToNextPageCallback(bundle, false, lastVisitedScreenIndex)
                return
            }
            // When no prescription quote is pending, the callback gets true together with the
            // index read above.
            moveToNextPageCallback(bundle, true, lastVisitedScreenIndex)
        }
    }


    fun checkoutAPI(
        context: Context,
        appPreferences: AppPreferences,
        inputBundle: Bundle?,
        storeAddressViewModel: StoreAddressViewModel,
        moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit,
        appUtils: AppUtils,
        retrofitUtils: RetrofitUtils,
        coroutineScope: CoroutineScope
    ) {
        // The method returns before the request completes, and the callback runs later inside this
        // coroutine.
        coroutineScope.launch {
            // API errors are sent to handleStoreApiError with the given context and utilities. A
            // null response leaves the handler with nothing to do.
            val response = storeAddressViewModel.getCheckOutImmediate {
                handleStoreApiError(
                    it, context,
                    appUtils, appPreferences, retrofitUtils
                )
            }
            // The delivery address is taken from the view model's current address, unlike
            // defaultPinCode, which passes its own address argument.
            handleCheckoutResponse(
                epCheckoutResponse = response,
                inputBundle = inputBundle,
                appPreferences = appPreferences,
                address = storeAddressViewModel.address,
                moveToNextPageCallback = moveToNextPageCallback
            )
        }
    }

    fun defaultPinCode(
        context: Context,
        appUtils: AppUtils,
        pinCode: String,
        retrofitUtils: RetrofitUtils,
        storeCartViewModel: EPCartViewModel,
        storeAddressViewModel: StoreAddressViewModel,
        address: EPharmacyAddressResponse?,
        appPreferences: AppPreferences,
        coroutineScope: CoroutineScope,
        inputBundle: Bundle?,
        moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit
    ) {
        // The pincode is written to preferences before the request runs, so it stays saved even if
        // setting it on the server returns null.
        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "pincode", pinCode, true
        )
        coroutineScope.launch {
            val response = storeCartViewModel.setDefaultPinCodeImmediate(pinCode)
            response?.let {
                // Promo code and order id are copied from the cart view model before
                // getCheckOutImmediate is called on the address view model.
                storeAddressViewModel.promoCode = storeCartViewModel.promoCode
                storeAddressViewModel.orderId = storeCartViewModel.orderId
                val response = storeAddressViewModel.getCheckOutImmediate {
                    handleStoreApiError(
                        it, context,
                        appUtils, appPreferences, retrofitUtils
                    )
                }
                // The address argument given to defaultPinCode is placed in the bundle, not
                // storeAddressViewModel.address.
                handleCheckoutResponse(
                    response, inputBundle, appPreferences,
                    address = address,
                    moveToNextPageCallback
                )
            }
        }
    }
}
