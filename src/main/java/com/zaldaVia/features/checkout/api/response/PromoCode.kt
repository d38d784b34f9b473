/*
 * Holds one promo code's discount, cashback, validity and display fields as a Parcelable value, so
 * it can travel between Android components in a Bundle or Intent.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parceling code from every constructor property; isApplicable alone has a
 * default, so omitting it gives false, not null.
 */
@Parcelize
data class PromoCode(
    val banner: String?,
    val description: String?,
    val discountPercentage: Double,
    val endDate: String?,
    val endTime: String?,
    val displayTitle: String?,
    val flatDiscountAmount: Double,
    val id: Int,
    val maxCashbackAmount: Double,
    val maxDiscountAmount: Double,
    val minPurchaseAmountForCashback: Double,
    val minPurchaseAmountForDiscount: Double,
    val promoCode: String?,
    val promoCodeType: String?,
    val redemptionLimit: Boolean,
    val redemptionNumber: Int,
    val shortText: String?,
    val startDate: String?,
    val startTime: String?,
    val status: String?,
    val termsCondition: String?,
    val title: String?,
    val header: String?,
    val headerTagColor: String?,
    val isApplicable: Boolean? = false
) : Parcelable
