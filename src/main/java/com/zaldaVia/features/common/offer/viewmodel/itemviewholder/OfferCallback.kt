/*
 * Receives an offer row's marketing banner when the user taps that row.
 */
package com.zaldaVia.features.common.offer.viewmodel.itemviewholder

import com.zaldaVia.features.common.offer.data.network.response.MarketingBanner

interface OfferCallback {
    fun onOfferClicked(marketingBanner: MarketingBanner)
}
