/*
 * Adds one lazy-list item holding the biller summary for the detail screen. It picks a display
 * name and value, then passes them with the provider image, recharge type, fetched bill and screen
 * state to BillDetailInfoView.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentDetailState

internal class BillPaymentServiceItems(
    private val fetchBillResponse: FetchBillResponse?,
    private val serviceProvider: ServiceProvider,
    private val rechargeType: String,
    private val number: String,
    private val name: String,
    private val screenState: BillPaymentDetailState,
    private val context: Context
) : (androidx.compose.foundation.lazy.LazyListScope) -> kotlin.Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item {
            // The default label is the fetched operator name, or empty when there is no bill
            // response or no name.
            var displayName = fetchBillResponse?.operatorName ?: ""
            // The default value is the first additional field's value; a null or empty list, or a
            // null value, gives an empty string.
            var value = serviceProvider.additionalFieldInfo.takeIf { !it.isNullOrEmpty() }?.first()?.value ?: ""

            // Mobile and data card recharges replace both with the passed name and number, so a
            // MOBILE item shows them whatever the bill response holds.
            if (rechargeType == "MOBILE" || rechargeType == "DATACARD") {
                displayName = name
                value = number
            }

            // A missing provider image URL is passed as an empty string.
            BillDetailInfoView(
                providerImage = serviceProvider.imageUrl ?: "",
                triplet = Triple(displayName, value, rechargeType),
                fetchBillResponse = fetchBillResponse,
                screenState = screenState,
                context = context
            )
        }
    }
}
