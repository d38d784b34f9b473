/*
 * Carries the outcome of placing a checkout order, with status, payment and banner details, as a
 * Parcelable that can travel in a Bundle or Intent.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import kotlinx.parcelize.Parcelize

/**
 * Only orderId has a default (0); orderConfirmMessage is the one var, so it can change after
 * construction.
 */
@Parcelize
data class PlaceOrderResponse(
    val orderId: Int = 0,
    val paymentMethod: String?,
    val subPaymentMethod: String?,
    val orderStatus: String?,
    val paymentStatus: String?,
    val orderUuid: String?,
    val isDofCustomer: Boolean,
    val approvalStatus: String?,
    val isDpMembershipPurchased: Boolean?,
    val isRaltevoPlusMember: Boolean?,
    val creditLimitExist: Boolean?,
    val dpProductId: Int?,
    val defaultAddressId: Long?,
    var orderConfirmMessage: String?,
    val displayTitle: String?,
    val paymentData: AddMoneyResponse?,
    val bannerDetails: BannerDetails?,
    val scratchCardDetails: ScratchCardDetails?
) : Parcelable {
    /**
     * All fields default to null, so BannerDetails() with no arguments is an empty banner.
     */
    @Parcelize
    data class BannerDetails(
        val bannerUrl: String? = null,
        val bannerCta: String? = null,
        val actionType: String? = null,
        val actionUrl: String? = null
    ) : Parcelable
}
