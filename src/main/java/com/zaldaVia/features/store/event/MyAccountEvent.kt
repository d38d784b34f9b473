/*
 * Closed set of result events, each carrying the payload of one account outcome: profile load or
 * update, WhatsApp consent fetch or update, referral info, or wallet balance. Because the class is
 * sealed, an exhaustive when over it must handle every case.
 */
package com.zaldaVia.features.store.event

import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.api.response.StoreWalletBalanceResponse
import com.zaldaVia.features.store.api.response.WhatsAppConsentResponse

sealed class MyAccountEvent{
    data class OnUserProfileSuccess(val response: PharmacyProfileResponse): MyAccountEvent()

    data class OnProfileUpdatedSuccessfully(val message: String) : MyAccountEvent()

    /**
     * The response is nullable, unlike the profile and wallet payloads, so handlers must allow for
     * a missing consent body.
     */
    data class OnWhatsAppConsentResponseReceived(val response: WhatsAppConsentResponse?): MyAccountEvent()

    data class OnUpdateWhatsAppConsentResponseReceived(val message: String?): MyAccountEvent()

    data class OnReferAFriendInfo(val referralScreenResponse: ReferralScreenResponse?): MyAccountEvent()

    data class OnWalletBalanceSuccess(val response: StoreWalletBalanceResponse): MyAccountEvent()
}
