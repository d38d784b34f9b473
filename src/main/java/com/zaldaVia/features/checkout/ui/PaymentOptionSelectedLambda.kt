/*
 * Reacts to a payment sub-method being checked or unchecked. It records or clears the selection in
 * the shared PaymentScreenState, then routes by option kind: options handled on the device open a
 * UPI, card or net-banking screen, and backend options refetch the checkout.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import com.google.gson.Gson
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StorePaymentOptions
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class PaymentOptionSelectedLambda(
    private val screenState: PaymentScreenState,
    private val subPaymentMethod: EPCheckoutResponse.SubPaymentMethod,
    private val paymentMethod: EPCheckoutResponse.PaymentMethod,
    private val context: Context,
) : Function2<StorePaymentOptions, Boolean, Unit> {
    override fun invoke(paymentOption: StorePaymentOptions, checked: Boolean) {
        // A check stores the sub-method's label and key, with empty strings for null, alongside
        // the sub-method, the option and the parent method.
        if (checked) {
            screenState.selectedSubPaymentMethod.value = subPaymentMethod
            screenState.selectedPaymentMethodName.value = subPaymentMethod.label ?: ""
            // Mutates the option object itself before it is stored; a null amount becomes 0.
            paymentOption.netPayableAmount = subPaymentMethod.netPayableAmount?.toLong() ?: 0
            screenState.selectedPaymentMethodType.value = subPaymentMethod.key ?: ""
            screenState.selectedPaymentOption.value = paymentOption
            screenState.selectedPaymentMethod.value = paymentMethod
        } else {
            screenState.onPaymentOptionUnselect()
        }

        // non-backend payment option
        if (!paymentOption.backendPaymentOption) {
            // This routing runs after both a check and an uncheck; other payment types navigate
            // nowhere.
            if (paymentOption.paymentType == PharmacyPaymentType.TYPE_PAY_UPI.type) {
                selectedPaymentMethod.value = paymentMethod
                AppNav.EnterUpiId.navigate(context as DashboardActivity)
            } else if (paymentOption.paymentType == PharmacyPaymentType.TYPE_PAY_CREDIT_DEBIT_CARD.type) {

                selectedPaymentMethod.value = paymentMethod
                // Before the checkout response loads, the key and wallet flag fall back to an
                // empty string and false.
                AppNav.AddVirtualCardScreen.navigate(
                    context as DashboardActivity,
                    screenState.storeCheckoutResponse.value?.razorpayKey ?: "",
                    screenState.storeCheckoutResponse.value?.isWalletEnabled ?: false
                )
            } else if (paymentOption.paymentType == PharmacyPaymentType.TYPE_PAY_NET_BANKING.type) {
                selectedPaymentMethod.value = paymentMethod
                // The list is serialized to JSON, then URL-encoded as UTF-8 so it can travel as
                // one navigation string.
                val compressedBanksList: String = URLEncoder.encode(
                    Gson().toJson(allBankList),
                    StandardCharsets.UTF_8.name()
                )
                AppNav.NetBanking.navigate(context, compressedBanksList)
            }
        } else {
            //backend payment option
            screenState.getUserCheckout()
        }
    }
}
