/*
 * Closed set of bill payment signals: either hide the loading state, or carry a successful
 * response.
 */
package com.zaldaVia.features.services.event

import com.zaldaVia.features.services.data.response.BillPaymentsResponse

sealed class BillPaymentsEvent {
    object HideLoading : BillPaymentsEvent()
    data class OnBillPaymentSuccess(val response: BillPaymentsResponse) : BillPaymentsEvent()
}
