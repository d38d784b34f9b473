/*
 * Click handler for a contact row that opens the recharge flow for that contact, choosing the
 * prepaid or postpaid operator screen from the shared SIM-type state as it stands at click time.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.model.ContactInfo

internal class RechargeLandingContactClick(
    private val simType: MutableState<String>,
    private val context: Context,
    private val item: ContactInfo,
    private val rechargeType: String
) : () -> Unit {
    override fun invoke() {
        // Only the exact string PREPAID picks the prepaid screen, and any other value, such as
        // POSTPAID, goes to the postpaid screen.
        if (simType.value == "PREPAID")
            AppNav.PrepaidPlansAndOperatorScreen.navigate(
                context,
                item.name ?: "",
                item.mobileNumber ?: "",
                rechargeType
            )
        else
            AppNav.PostpaidOperatorScreen.navigate(
                context,
                item.name ?: "",
                item.mobileNumber ?: "",
                rechargeType
            )
    }
}
