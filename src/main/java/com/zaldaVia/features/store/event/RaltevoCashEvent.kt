/*
 * Defines events that each wrap one received payload: cash info, referral data or banners.
 */
package com.zaldaVia.features.store.event

import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.response.RaltevoCashInfoResponse
import com.zaldaVia.features.store.api.response.Image

/**
 * Being sealed, a when over it can cover these three cases without an else branch.
 */
sealed class RaltevoCashEvent {
    data class OnRaltevoCashInfoReceived(val response: RaltevoCashInfoResponse): RaltevoCashEvent()
    data class OnReferAndEarnInfoReceived(val response: ReferralScreenResponse): RaltevoCashEvent()
    data class OnBannerDataReceived(val bannerList: List<Image>): RaltevoCashEvent()


}
