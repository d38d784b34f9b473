/*
 * Handles the make-default-payment switch. It sets the screen flag, then on check copies the
 * selected method, sub-method and option into a SavePaymentMethodOption and stores it as JSON. On
 * uncheck it deletes that preference.
 */
package com.zaldaVia.features.checkout.ui

import com.google.gson.Gson
import com.zaldaVia.features.checkout.model.SavePaymentMethodOption
import com.zaldaVia.features.checkout.utils.deleteDefaultMarkedPref
import com.zaldaVia.features.checkout.utils.getPreferenceKey

internal class DefaultPaymentToggleAction(
    private val screenState: OrderSummaryScreenModel,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        screenState.markDefaultAsPayment.value = checked
        if (checked) {
            // The copy reads the selections at the moment of the toggle; later changes to the
            // selection are not written here.
            val paymentMethod = SavePaymentMethodOption(
                screenState.selectedPaymentMethod.value,
                screenState.selectedSubPaymentMethod.value,
                screenState.selectedPaymentOption.value,
            )
            val paymentMethodJson = Gson().toJson(paymentMethod)
            // Uses the same getPreferenceKey scheme as the address toggle, with its own base key.
            screenState.appPreferences.putStringInOtherPreference(
                getPreferenceKey(screenState.appPreferences, "key_save_selected_payment_method"),
                paymentMethodJson,
            )
        } else {
            deleteDefaultMarkedPref(
                appPreferences = screenState.appPreferences,
                prefKey = "key_save_selected_payment_method",
            )
        }
    }
}
