/*
 * Reads the add-money data passed to the payment gateway screen and relays the payment outcome
 * back through navigation. Each callback first writes to the previous back stack entry's saved
 * state and then pops, so the screen below can read the result once it is shown again. Success and
 * pending store the polling response as JSON under separate keys. Failure and back set the same
 * failure flag.
 */
package com.zaldaVia.features.store

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.checkout.ui.PaymentGatewayScreen

/** Shows the payment gateway screen and hands its result to the previous back stack entry. */
internal class PaymentGatewayEntry(private val activity: DashboardActivity) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // This is null when there are no arguments, or when the stored value is missing or is not
        // an AddMoneyResponse.
        val addMoneyData = backStackEntry.arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed overload exists only from API 33, so older versions use the deprecated
                // untyped call with a safe cast.
                args.getParcelable("key_add_money_response", AddMoneyResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("key_add_money_response") as? AddMoneyResponse
            }
        }
        // With no previous entry, the safe calls drop the result, but the pop still happens.
        PaymentGatewayScreen(addMoneyData,
            onPaymentSuccess = { pgResponse: StorePgPollingResponse ->
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_success", Gson().toJson(pgResponse)
                )
                activity.parentNavController.popBackStack()
            },
            onPaymentPending = { pgResponse: StorePgPollingResponse ->
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_pending", Gson().toJson(pgResponse)
                )
                activity.parentNavController.popBackStack()
            },
            onPaymentFailed = {
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_failed", true
                )
                activity.parentNavController.popBackStack()
            },
            onBackPressed = {
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set(
                    "payment_failed", true
                )
                activity.parentNavController.popBackStack()
            })
    }
}
