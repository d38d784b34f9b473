/*
 * Declares the closed set of referral-screen events, each carrying its own payload, so a `when`
 * over ReferralEvent can cover every case without an else branch.
 */
package com.zaldaVia.features.referral.viewmodel.event

import com.zaldaVia.features.referral.data.network.response.ReferralLinkResponse
import com.zaldaVia.features.referral.data.network.response.RegisteredUsersResponse
import com.zaldaVia.features.rewards.data.network.response.PromotionalFeed

sealed class ReferralEvent {
    data class OnPromoClicked(val promoFeed: PromotionalFeed?) : ReferralEvent()
    object HideLoading : ReferralEvent()
    object ShowLoading : ReferralEvent()
    /**
     * The response is nullable, so handlers must cope with a missing registered-users payload.
     */
    data class OnCheckDetail(val registeredUsersResponse: RegisteredUsersResponse?) : ReferralEvent()
    data class OnPromoFetched(val promoList: List<PromotionalFeed>) : ReferralEvent()
    data class OnLinkGenerated(val response: ReferralLinkResponse) : ReferralEvent()
}
