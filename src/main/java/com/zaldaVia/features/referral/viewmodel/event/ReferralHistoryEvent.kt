/*
 * Defines the referral-history events: a fetched earnings list and payload-free show and hide
 * loading signals.
 */
package com.zaldaVia.features.referral.viewmodel.event

import com.zaldaVia.features.referral.data.network.response.ReferralEarningHistoryResponse

sealed class ReferralHistoryEvent {
    data class OnHistoryFetched(val history: List<ReferralEarningHistoryResponse>) : ReferralHistoryEvent()

    object HideLoading : ReferralHistoryEvent()
    object ShowLoading : ReferralHistoryEvent()
}
