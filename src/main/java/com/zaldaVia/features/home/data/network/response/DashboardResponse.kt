/*
 * Models the home dashboard payload as one data class grouping tiles, scratch card, banners,
 * offers, bill reminders, attributes and corporate info, all nullable, alongside non-null flags, a
 * cash-back percentage and a cache lifetime in milliseconds.
 */
package com.zaldaVia.features.home.data.network.response

import com.zaldaVia.features.rewards.data.network.response.Offer
import com.zaldaVia.model.Attributes
import com.zaldaVia.model.BillReminder

data class DashboardResponse(
    val tiles: List<Tile>?,
    val scratchCard: ScratchCard?,
    val notificationBanners: List<NotificationBanner>?,
    val offers: MutableList<Offer>?,
    val cacheTTLinMilliSeconds: Long,
    val billReminder: List<BillReminder>?,
    val attributes: Attributes?,
    val fccAvailed: Boolean,
    val fccPromoExpired: Boolean,
    val ssAvailed: Boolean,
    val dofAvailed: Boolean,
    val activeCashBackPercentage: Double,
    val corporateInfo: CorporateInfo?
)
